/*
 * Drives the cart checkout screen, from computing the totals to placing the order and finishing
 * payment. Totals come from the global cart maps plus promo, card-bin, tax, wallet and loyalty
 * adjustments, and several adjusted amounts are stored as text in TextViews and parsed back later.
 * The user picks an order mode, a time, an address and a payment method; placeOrder sends the
 * order, and handlePlaceOrder then opens the flow that matches paymentType. Asynchronous replies
 * come back through onResult for repository calls, handleCardResult for the 3-D Secure card chain,
 * and the listener methods of child screens and SDKs. All of these share orderParams and orderId.
 * onCreate must run before onCreateView, and every payment callback assumes handlePlaceOrder has
 * already stored orderId.
 */
package com.alrino.blinklibrary.api;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qpay.qpayandroidsdk.base.QpaySdk;
import com.qpay.qpayandroidsdk.base.SdkUtils;
import com.suke.widget.SwitchButton;
import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.SmoothCheckBox;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.customs.slidedatetimepicker.SlideDateTimeListener;
import com.alrino.blinklibrary.customs.slidedatetimepicker.SlideDateTimePicker;
import com.alrino.blinklibrary.models.CCAvenueResponse;
import com.alrino.blinklibrary.models.EasyPaisaResponse;
import com.alrino.blinklibrary.models.LoyaltyResponse;
import com.alrino.blinklibrary.models.TpDirectRequest;
import com.alrino.blinklibrary.models.TpDirectResponse;
import com.alrino.blinklibrary.models.VerifyOtpResponse;
import com.alrino.blinklibrary.models.WalletResponse;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.models.category.RestaurantBranchTimings;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.login.SendSmsResponse;
import com.alrino.blinklibrary.models.order.ConfirmOrderResponse;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.OrderRequest;
import com.alrino.blinklibrary.models.order.PlaceOrderResponse;
import com.alrino.blinklibrary.models.order.PromoDetailResponse;
import com.alrino.blinklibrary.models.order.PromoUseResponse;
import com.alrino.blinklibrary.models.payment.AuthorizeRequest;
import com.alrino.blinklibrary.models.payment.AuthorizeResponse;
import com.alrino.blinklibrary.models.payment.AuthorizeWithoutTokenRequest;
import com.alrino.blinklibrary.models.payment.CardDiscountResponse;
import com.alrino.blinklibrary.models.payment.CardResponse;
import com.alrino.blinklibrary.models.payment.CardSaveRequest;
import com.alrino.blinklibrary.models.payment.ConfirmDetailRequest;
import com.alrino.blinklibrary.models.payment.ConfirmDetailResponse;
import com.alrino.blinklibrary.models.payment.CreateTokenRequest;
import com.alrino.blinklibrary.models.payment.CreateTokenResponse;
import com.alrino.blinklibrary.models.payment.EnrollCardRequest;
import com.alrino.blinklibrary.models.payment.PaymentMethodResponse;
import com.alrino.blinklibrary.models.payment.ProcessResultRequest;
import com.alrino.blinklibrary.models.payment.ProcessResultResponse;
import com.alrino.blinklibrary.parsers.AddressParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.GooglePayUtil;
import com.alrino.blinklibrary.utilities.Utility;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import mumbai.dev.sdkdubai.BillingAddress;
import mumbai.dev.sdkdubai.CustomModel;
import mumbai.dev.sdkdubai.MerchantDetails;
import mumbai.dev.sdkdubai.PaymentOptions;
import mumbai.dev.sdkdubai.ShippingAddress;

import org.w3c.dom.Document;

import tech.cherri.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.cherri.tpdirect.callback.TPDGooglePayGetPrimeSuccessCallback;
import tech.cherri.tpdirect.callback.dto.TPDCardInfoDto;
import tech.cherri.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implements the listener interfaces of every child fragment, dialog, SDK manager and
 * ApiRepository it opens, so each can call straight back into it. Most of these callbacks confirm
 * or reject the order under orderId, so they only make sense after a successful place-order reply.
 */
public class CheckoutFragment extends Fragment implements View.OnClickListener, CartItemAdapter.CartEventListener, AddressListFragment.AddressListCallback, View.OnTouchListener, ApiRepository.ResultCallback, PaymentMethodDialog.PaymentMethodListener, CardListFragment.CardListListener, HtmlCardFragment.ResultListener, SwitchButton.OnCheckedChangeListener, AddAddressFragment.AddressSaveCallback, CardDetailFragment.CardDetailListener, WebPaymentFragment.PaymentListener, PaymentStatusClient.ResultListener, EasypaisaPaymentRequest.ResultListener, ThirdPartyPaymentFragment.ThirdPartyListener, CCAvenueManager.StateListener {

    public EditText nameInput;
    public EditText contactInput;
    public CountryCodePicker countryPicker;
    /**
     * sendCode reads this as the phone number for the guest verification-code request.
     */
    public String phoneNumber;
    public ImageView cashIcon;
    public ImageView deliverySelectIcon;
    public RelativeLayout discountLayout;
    public RelativeLayout paymentLayout;
    public RelativeLayout walletAmountLayout;
    public RelativeLayout cashBackLayout;
    public RelativeLayout cardDiscountLayout;
    public RelativeLayout deliveryTimeLayout;
    public RelativeLayout loyaltyPointLayout;
    public RelativeLayout deliveryChargeLayout;
    public RelativeLayout taxLayout;
    public LinearLayout cardSaveLayout;
    public AlertDialog phoneDialog;
    /**
     * Non-null only while a promo accepted by handlePromoDetail is in effect. While set, it blocks
     * card-bin discounts in updateCardDiscount and placeOrder, and confirmPlaceOrder calls
     * usePromoCode before placing the order.
     */
    public PromoDetailResponse appliedPromo;
    /**
     * General-purpose repository whose listener is this fragment, so its replies arrive in
     * onResult(int, Object). It also carries every rejectOrder, confirmOrder and
     * confirmOrderWithoutCard call.
     */
    public ApiRepository repository;
    /**
     * Separate repository for the 3-D Secure and authorization chain. Its listener forwards to
     * handleCardResult, so those request codes never reach onResult.
     */
    public ApiRepository secureRepository;
    /**
     * Spinner for general requests. It is created in onCreateView, so any code that shows it must
     * run after the view exists.
     */
    public KProgressHUD progressHud;
    /**
     * Spinner for the card chain. Its label is changed at each step (authorizing, processing
     * result, creating token, confirming payment) and it is dismissed by handleCardResult.
     */
    public KProgressHUD secureProgressHud;
    /**
     * Optional observer told by onCartChanged that the cart was edited on this screen.
     */
    public CartRefreshListener refreshListener;
    public RecyclerView recyclerView;
    public SmoothCheckBox cardSaveCheck;
    /**
     * Its dishes list holds free dishes attached by the applied promo. updateTotals adds their
     * tax, and placeOrder sends each of them as a quantity-one line.
     */
    public PromoAdapter promoAdapter;
    /**
     * Built only when a new card is tokenized in REQUEST_CREATE_TOKEN and filled with card details
     * after authorization. It is sent to addCardToken only once the order is confirmed, and is set
     * to null on every failure path.
     */
    public CardSaveRequest cardSaveRequest;
    /**
     * Tax rate as text, for example "15" or "15.0". onCreate sets it from the branch or restaurant
     * rate, and onPaymentMethodSelected may replace it with the branch's online-payment rate.
     */
    public String taxPercent;
    public TypeResponse restaurant;
    public Button changeAddressButton;
    public AVLoadingIndicatorView addressLoader;
    public Button placeOrderButton;
    public TextView walletText;
    public TextView subTotalText;
    public TextView loyaltyText;
    public TextView taxText;
    public TextView earnLoyaltyText;
    public TextView grandTotalText;
    public TextView loyaltyPointsText;
    public TextView addressText;
    public TextView walletAmountText;
    public TextView instructionsText;
    public AVLoadingIndicatorView walletLoader;
    public TextView discountText;
    public AVLoadingIndicatorView loyaltyLoader;
    public TextView cashBackText;
    public SwitchButton walletSwitch;
    public TextView cardDiscountText;
    public SwitchButton loyaltySwitch;
    public TextView contactText;
    public TabLayout orderModeTabs;
    public TextView deliveryChargeText;
    public TextView paymentText;
    public TextView deliveryTimeText;
    public TextView timingNoteText;
    public TextView deliveryHeadingText;
    public TextView detailHeadingText;
    public TextView taxPercentText;
    public EditText promoInput;
    /**
     * One of the Constant payment ids. It stays NOT_SELECTED until the user picks a method, a
     * saved card resets it, or a branch pay type of "1" forces cash on delivery.
     */
    public int paymentType = Constant.NOT_SELECTED;
    /**
     * Filled from the REQUEST_PAYMENT_METHOD reply and passed to PaymentMethodDialog.
     */
    public ArrayList<Integer> paymentMethods = new ArrayList<>();
    /**
     * Bundle key shared by newInstance and onCreate for the branch position.
     */
    public String branchIndexKey = "BRANCH_INDEX";
    /**
     * Bundle key shared by newInstance and onCreate for the serialized params map.
     */
    public String detailKey = "DETAIL";
    public int branchIndex = 0;
    /**
     * Server order id stored by handlePlaceOrder. It stays empty until then, and every later
     * confirm or reject call is made against it.
     */
    public String orderId = "";
    /**
     * DELIVERY, PICK_UP or DINE_IN. Comparisons use equalsIgnoreCase, and updateTotals adds a
     * delivery charge only in a mode that is neither PICK_UP nor DINE_IN.
     */
    public String orderMode = Constant.DELIVERY;
    /**
     * Token passed into placeOrder, which is the guest OTP token or null. When it is empty,
     * payment callbacks call confirmOrderWithoutCard; otherwise they call confirmOrder with it.
     */
    public String cardToken = "";
    /**
     * Replaced in onCreate by the map that came through newInstance. It is a shared string store
     * for address keys, DELIVERY_CHARGE, MIN_ORDER, PAY_TYPE, CARD_CHECK, AMOUNT, ORDER_ID and
     * SESSION_ID. AddressListFragment receives the same map instance.
     */
    public HashMap<String, String> orderParams = new LinkedHashMap<>();
    /**
     * Set to true just before confirmCardOrder is sent. After that, a REQUEST_FAILED in
     * handleCardResult shows showPaymentFailedDialog instead of a plain toast.
     */
    public boolean paymentAuthorized = false;
    /**
     * Card-bin offers from REQUEST_CARD_DISCOUNT. While the list is empty, every card-discount
     * branch is skipped.
     */
    public ArrayList<CardDiscountResponse.Data> cardDiscounts = new ArrayList<>();
    /**
     * BIN typed into the card-discount dialog. It is compared with the first six digits of the
     * card number the gateway returns; an empty value means none was typed.
     */
    public String manualCardBin = "";
    /**
     * Zero until REQUEST_RESTAURANT_POINT arrives, so the loyalty switch stays disabled until a
     * positive balance loads.
     */
    public double loyaltyPoints = 0.0;
    /**
     * Zero until REQUEST_WALLET_DATA arrives; the wallet switch is enabled only for a positive
     * balance.
     */
    public double walletBalance = 0.0;
    public SlideDateTimeListener dateTimeListener;
    public BroadcastReceiver cartReceiver;

    /**
     * Builds the time-picker listener and the broadcast receiver in the constructor, so both exist
     * before onCreate registers the receiver and before the picker is opened.
     */
    public CheckoutFragment() {
        dateTimeListener = new SlideDateTimeListener() {
            @Override
            public void onDateTimeSet(Date date) {
                // Reads restaurant and branchIndex, which onCreate sets; the picker can only be
                // opened from the view, which exists after onCreate.
                RestaurantBranches branches = restaurant.getRestaurantBranches().get(branchIndex);
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.setTime(date);
                calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset() * -1);
                int day = calendar.get(Calendar.DAY_OF_WEEK);

                // Falls back to the first timing row when no row's days string equals the weekday
                // number, where Calendar gives 1 for Sunday through 7 for Saturday.
                RestaurantBranchTimings branchTimings = branches.getRestaurantBranchTimings().get(0);
                for (RestaurantBranchTimings timings : branches.getRestaurantBranchTimings()) {
                    if (timings.getDays().equalsIgnoreCase(String.valueOf(day))) {
                        branchTimings = timings;
                        break;
                    }
                }
                calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset());

                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US);
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
                // The timing strings are appended to the date text and parsed with the "d MMM,
                // yyyy h:mm a" pattern, so they must be in a form like "9:00 AM". Anything else
                // throws ParseException, which is caught at the bottom and leaves the displayed
                // time unchanged.
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("d MMM, yyyy h:mm a", Locale.US);
                String selectedDate = new SimpleDateFormat("d MMM, yyyy", Locale.US).format(date);
                try {
                    // Opening bounds pass through Utility.subtractMinute and closing bounds
                    // through Utility.addMinute before the strict after/before tests below.
                    Date openingDate = Utility.subtractMinute(dateTimeFormat.parse(selectedDate + " " + branchTimings.getOpeningHour()));
                    Date closingDate = Utility.addMinute(dateTimeFormat.parse(selectedDate + " " + branchTimings.getClosingHour()));
                    Date dinnerOpeningDate = Utility.subtractMinute(dateTimeFormat.parse(selectedDate + " " + branchTimings.getDinnerOpeningHour()));
                    Date dinnerClosingDate = Utility.addMinute(dateTimeFormat.parse(selectedDate + " " + branchTimings.getDinnerClosingHour()));

                    // Handles a dinner window that crosses midnight. With 6:00 PM to 2:00 AM, the
                    // closing time parses earlier than the opening time, so it moves to the next
                    // day. If the picked time is also before today's 2:00 AM, it belongs to the
                    // previous evening's window: closing goes back to today's 2:00 AM and opening
                    // moves to yesterday's 6:00 PM.
                    if (dinnerOpeningDate.after(dinnerClosingDate)) {
                        Calendar nextDay = Calendar.getInstance(Locale.US);
                        nextDay.setTime(dinnerClosingDate);
                        nextDay.add(Calendar.DAY_OF_MONTH, 1);
                        dinnerClosingDate = nextDay.getTime();

                        if (date.before(dinnerClosingDate) && date.before(dateTimeFormat.parse(selectedDate + " " + branchTimings.getDinnerClosingHour()))) {
                            dinnerClosingDate = dateTimeFormat.parse(selectedDate + " " + branchTimings.getDinnerClosingHour());

                            Calendar previousDay = Calendar.getInstance(Locale.US);
                            previousDay.setTime(dinnerOpeningDate);
                            previousDay.add(Calendar.DAY_OF_MONTH, -1);
                            dinnerOpeningDate = previousDay.getTime();
                        }
                    }

                    // A day whose opening hour equals its dinner closing hour is treated as
                    // closed, whatever time was picked.
                    if (branchTimings.getOpeningHour().equalsIgnoreCase(branchTimings.getDinnerClosingHour())) {
                        showMessage(getString(R.string.sorry_the_restaurant_is_closed_on_the_selected_date_please_select_another_day));
                    } else if (date.after(openingDate) && date.before(closingDate) || date.after(dinnerOpeningDate) && date.before(dinnerClosingDate)) {
                        if (orderMode.equalsIgnoreCase(Constant.DELIVERY)) {
                            // A pre-order-only flag of "0" allows near-immediate delivery. With
                            // that flag, a time within the next hour is labelled ASAP, and
                            // placeOrder then sends it as ASAP.
                            if (branches.getIsPreOrderOnly().equalsIgnoreCase("0")) {
                                // Up to 10 minutes in the past is accepted, within the next hour counts as ASAP
                                if (MyApplication.currentTime.getTime().getTime() - 600000L < date.getTime()) {
                                    if (MyApplication.currentTime.getTime().getTime() + 3600000L > date.getTime()) {
                                        deliveryTimeText.setText(getString(R.string.asap_caps));
                                    } else {
                                        deliveryTimeText.setText(dayFormat.format(date) + " at " + timeFormat.format(date));
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.delivery_time_cannot_be_earlier_than_current_time, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Allowed pre-order range is from now plus min_preorder_hrs minus
                                // 10 minutes to now plus max_preorder_hrs plus 10 minutes. Example
                                // with min 2 and max 48 at 12:00: times after 13:50 today and
                                // before 12:10 two days later are accepted. Both fields must parse
                                // as integers.
                                Calendar minTime = Calendar.getInstance();
                                minTime.setTime(MyApplication.currentTime.getTime());
                                minTime.add(Calendar.HOUR_OF_DAY, Integer.parseInt(branches.getMin_preorder_hrs()));
                                minTime.add(Calendar.MINUTE, -10);

                                Calendar maxTime = Calendar.getInstance();
                                maxTime.setTime(MyApplication.currentTime.getTime());
                                maxTime.add(Calendar.HOUR_OF_DAY, Integer.parseInt(branches.getMax_preorder_hrs()));
                                maxTime.add(Calendar.MINUTE, 10);

                                if (minTime.getTime().before(date) && maxTime.getTime().after(date)) {
                                    deliveryTimeText.setText(dayFormat.format(date) + " at " + timeFormat.format(date));
                                } else if (minTime.getTime().after(date)) {
                                    Toast.makeText(getActivity(), getString(R.string.sorry_delivery_time_should_be) + " " + branches.getMin_preorder_hrs() + " " + getString(R.string.hours_later_than_current_time), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.sorry_delivery_time_cannot_be_later_than) + " " + branches.getMax_preorder_hrs() + " " + getString(R.string.hours_from_current_time), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Pick-up and dine-in always use the pre-order range, whatever the
                            // pre-order-only flag says.
                            Calendar minTime = Calendar.getInstance();
                            minTime.setTime(MyApplication.currentTime.getTime());
                            minTime.add(Calendar.HOUR_OF_DAY, Integer.parseInt(branches.getMin_preorder_hrs()));
                            minTime.add(Calendar.MINUTE, -10);

                            Calendar maxTime = Calendar.getInstance();
                            maxTime.setTime(MyApplication.currentTime.getTime());
                            maxTime.add(Calendar.HOUR_OF_DAY, Integer.parseInt(branches.getMax_preorder_hrs()));
                            maxTime.add(Calendar.MINUTE, 10);

                            if (minTime.getTime().before(date) && maxTime.getTime().after(date)) {
                                deliveryTimeText.setText(dayFormat.format(date) + " at " + timeFormat.format(date));
                            } else if (minTime.getTime().after(date)) {
                                Toast.makeText(getActivity(), getString(R.string.sorry_pick_up_time_should_be) + " " + branches.getMin_preorder_hrs() + " " + getString(R.string.hours_later_than_current_time), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.sorry_pick_up_time_cannot_be_later_than) + " " + branches.getMax_preorder_hrs() + " " + getString(R.string.hours_from_current_time), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (orderMode.equalsIgnoreCase(Constant.DELIVERY)) {
                        if (branchTimings.getClosingHour().equalsIgnoreCase(branchTimings.getDinnerOpeningHour())) {
                            showMessage(getString(R.string.sorry_restaurant_does_not_operate_at_this_time_please_select_timing_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour());
                        } else {
                            showMessage(getString(R.string.sorry_restaurant_does_not_operate_at_this_time_please_select_timing_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getClosingHour() + " " + getString(R.string.or) + " " + branchTimings.getDinnerOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour());
                        }
                    } else if (branchTimings.getClosingHour().equalsIgnoreCase(branchTimings.getDinnerOpeningHour())) {
                        showMessage(getString(R.string.sorry_restaurant_does_not_operate_at_this_time_please_select_timing_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour());
                    } else {
                        showMessage(getString(R.string.sorry_restaurant_does_not_operate_at_this_time_please_select_timing_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getClosingHour() + " " + getString(R.string.or) + " " + branchTimings.getDinnerOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour());
                    }
                } catch (ParseException e) {
                    // A parse failure is only printed; deliveryTimeText keeps its previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDateTimeCancel() {}
        };

        // Receives the Google Pay result forwarded by the activity
        cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver listens on "EVENT_UPDATE", the same action updateTotals and
                // showPaymentFailedDialog broadcast. Intents without a matching RequestCode extra
                // are ignored, and only the Google Pay load-payment request code is handled.
                if (intent.getIntExtra("RequestCode", 0) == GooglePayUtil.LOAD_PAYMENT_DATA_REQUEST_CODE) {
                    // A RESULT_OK turns the PaymentData into a prime through GooglePayUtil. Any
                    // other result code rejects the order already created under orderId and shows
                    // the card-issuer message.
                    if (intent.getIntExtra("ResultCode", 0) == Activity.RESULT_OK) {
                        progressHud.show();
                        GooglePayUtil.getGooglePay(getActivity()).getPrime(PaymentData.getFromIntent(intent), new TPDGooglePayGetPrimeSuccessCallback() {

                            @Override
                            public void onSuccess(String prime, TPDCardInfoDto cardInfo, TPDMerchantReferenceInfoDto merchantReferenceInfo) {
                                // Cardholder name and phone come from the logged-in globals; for a
                                // guest (empty Global.SESSION) they come from the form fields.
                                String name = Global.USERNAME;
                                String contact = Global.CONTACT_NUM;
                                if (TextUtils.isEmpty(Global.SESSION)) {
                                    name = nameInput.getText().toString();
                                    contact = countryPicker.getFullNumberWithPlus();
                                }

                                TpDirectRequest request = new TpDirectRequest();
                                request.setPrime(prime);

                                TpDirectRequest.Cardholder cardholder = new TpDirectRequest.Cardholder();
                                cardholder.setName(name);
                                cardholder.setPhone_number(contact);

                                if (TextUtils.isEmpty(Global.EMAIL)) {
                                    cardholder.setEmail("jane@doe.example");
                                } else {
                                    cardholder.setEmail(Global.EMAIL);
                                }
                                cardholder.setAddress(addressText.getText().toString());
                                cardholder.setNational_id("A123456789");
                                cardholder.setZip_code("12345");
                                request.setCardholder(cardholder);

                                // Sends the prime for orderId. The reply comes back as
                                // REQUEST_TPDIRECT in onResult, which confirms through
                                // onAuthorizationToken or rejects.
                                repository.sendTpDirect(request, orderId);
                            }
                        }, new TPDGetPrimeFailureCallback() {

                            @Override
                            public void onFailure(int status, String msg) {
                                // When prime retrieval fails, the spinner is dismissed, the SDK
                                // message is shown, and the order is rejected.
                                progressHud.dismiss();
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                repository.rejectOrder(orderId, "Failed to get prime by google pay.");
                            }
                        });
                    } else {
                        progressHud.dismiss();
                        repository.rejectOrder(orderId, "Failed to get prime by google pay.");
                        Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    /**
     * The restaurant is not put in the bundle. It goes through Utility.setRestaurant and is read
     * back in onCreate with Utility.getRestaurant.
     */
    public static CheckoutFragment newInstance(TypeResponse restaurant, int branchIndex, HashMap<String, String> params) {
        CheckoutFragment fragment = new CheckoutFragment();
        Bundle bundle = new Bundle();
        Utility.setRestaurant(restaurant);

        bundle.putInt(fragment.branchIndexKey, branchIndex);
        // The params map is serialized into the arguments, and onCreate casts it back to become
        // orderParams.
        bundle.putSerializable(fragment.detailKey, params);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches payment to a saved card. Global.CARD then takes precedence over paymentType, which
     * resets to NOT_SELECTED. The place-order check still passes because Global.CARD is non-null,
     * and placeOrder sends the CREDIT_CARD pay type.
     */
    public final void selectSavedCard(CardResponse.Data data) {
        cardSaveCheck.setChecked(false, false);
        cardSaveLayout.setVisibility(View.GONE);
        orderParams.put("CARD_CHECK", "0");
        orderParams.put("PAY_TYPE", String.valueOf(Constant.NOT_SELECTED));
        paymentType = Constant.NOT_SELECTED;
        Global.CARD = data;

        // Shows the brand icon from Constant.cardMap, or the generic card logo for an unknown
        // brand.
        if (Constant.cardMap.containsKey(data.getBrand())) {
            cashIcon.setImageResource(Constant.cardMap.get(data.getBrand()));
        } else {
            cashIcon.setImageResource(R.drawable.logo_card);
        }

        paymentText.setText(data.getCard_num());
        // Clears any previous card discount before updateTotals, so the old amount is not
        // subtracted. updateCardDiscount(true) then tests this card's first six digits against the
        // offers.
        cardDiscountLayout.setVisibility(View.GONE);
        cardDiscountText.setText("0");
        updateTotals();
        updateCardDiscount(true);
    }

    public final void showMessage(String message) {
        new IOSDialog.Builder(getContext())
                .setTitle(R.string.oops)
                .setMessage(message)
                .setPositiveButton(R.string.ok_caps, null)
                .show();
    }

    @Override
    public void onCartItemsChanged() {
        // Emptying the cart leaves the screen at once, without recomputing anything.
        if (Global.CART_ITEM_QUANTITY.size() == 0) {
            getActivity().onBackPressed();
            return;
        }
        // Rebuilds the adapter from the global cart. It then reapplies the stored promo to the new
        // subtotal and recomputes the card discount without toasts.
        CartItemAdapter adapter = new CartItemAdapter(restaurant, branchIndex);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        updateTotals();

        if (appliedPromo != null) {
            applyPromo(appliedPromo);
        }
        updateCardDiscount(false);
    }

    /**
     * Collects distinct section ids in first-seen order and joins them with commas. Gson's JSON
     * array has its brackets stripped: ids 3, 7, 3 become "[3,7]" and then "3,7". An empty cart,
     * or any exception such as a non-numeric section id, returns "".
     */
    public final String getCartSectionIds() {
        String sectionIds = "";
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            ArrayList<String> categKeys = new ArrayList<>(Global.CART_ITEM.keySet());
            for (String key : categKeys) {
                ArrayList<String> dishKeys = new ArrayList<>(Global.CART_ITEM.get(key).keySet());
                for (String dKey : dishKeys) {
                    Dishes d = Global.CART_ITEM.get(key).get(dKey);
                    Integer sectionId = Integer.parseInt(d.getSectionId());
                    if (!ids.contains(sectionId)) {
                        ids.add(sectionId);
                    }
                }
            }
            if (ids.size() > 0) {
                sectionIds = new Gson().toJson(ids).replace("[", "").replace("]", "");
            }
        } catch (Exception e) {
        }
        return sectionIds;
    }

    // Only the first item of the first category is checked
    public final boolean isCustomerDelivery() {
        // Returns true only when that dish's special_delivery_type equals "CUSTOMER", ignoring
        // case; an empty cart returns false. onCreateView forces pick-up mode when it is true.
        Iterator<String> categoryIterator = Global.CART_ITEM.keySet().iterator();
        if (categoryIterator.hasNext()) {
            String key = categoryIterator.next();
            Iterator<String> itemIterator = Global.CART_ITEM.get(key).keySet().iterator();
            if (itemIterator.hasNext()) {
                String itemKey = itemIterator.next();
                if (Global.CART_ITEM.get(key).get(itemKey).getSpecial_delivery_type().equalsIgnoreCase("CUSTOMER")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the promo display and appliedPromo, then recomputes totals. updateCardDiscount calls
     * it after setting a card discount, so a promo and a card discount never stack.
     */
    public final void resetPromo() {
        cashBackLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        discountText.setText("0");
        cashBackText.setText("0");
        promoInput.setText("");
        appliedPromo = null;
        updateTotals();
    }

    /**
     * Recomputes every displayed amount. Discounts are read back from discountText and
     * cardDiscountText, so callers must set those first, and each must parse as a number once
     * commas are removed.
     */
    public final void updateTotals() {
        ArrayList<String> categoryIds = new ArrayList<>();
        categoryIds.addAll(Global.CART_ITEM_QUANTITY.keySet());
        float charges = 0;
        float taxableAmount = 0;
        float tax = 0;
        float subTotal = 0;
        for (String categoryId : categoryIds) {
            for (String subId : Global.CART_ITEM_QUANTITY.get(categoryId).keySet()) {
                int quantity = Global.CART_ITEM_QUANTITY.get(categoryId).get(subId);
                Dishes dishes = Global.CART_ITEM.get(categoryId).get(subId);

                // A positive discount price replaces the list price per unit.
                float price = Float.parseFloat(dishes.getDiscountPrice()) > 0 ? Float.parseFloat(dishes.getDiscountPrice()) : Float.parseFloat(dishes.getPrice());
                subTotal += price * quantity;

                // A dish with a fixed tax_amount adds that amount per unit and stays out of the
                // taxable base; other dishes add taxPrice times quantity to the base. Example at
                // 10%: dish A with taxPrice 100 and quantity 2, plus dish B with tax_amount 5 and
                // quantity 3, gives 200 × 10 / 100 + 15 = 35.
                if (Float.parseFloat(dishes.getTax_amount()) > 0) {
                    tax += Float.parseFloat(dishes.getTax_amount()) * quantity;
                    continue;
                }
                taxableAmount = Float.parseFloat(dishes.getTaxPrice()) * quantity + taxableAmount;
            }
        }

        // Promo dishes add only tax, counted once each; their prices are not added to the
        // subtotal.
        for (Dishes dishes : promoAdapter.dishes) {
            if (Float.parseFloat(dishes.getTax_amount()) > 0) {
                tax += Float.parseFloat(dishes.getTax_amount());
                continue;
            }
            taxableAmount += Float.parseFloat(dishes.getTaxPrice());
        }

        float totalTax = Float.parseFloat(taxPercent) * taxableAmount / 100 + tax;
        // The delivery charge counts only when an address id is set and the mode is neither
        // PICK_UP nor DINE_IN; otherwise charges stays 0. Example: subtotal 500, tax 35, delivery
        // 50, promo discount 20 and card discount 0 give 565. cashBackText is not subtracted.
        float total = subTotal + totalTax + (orderParams.containsKey("DELIVERY_ADDRESS_ID") && !orderMode.equalsIgnoreCase(Constant.PICK_UP) && !orderMode.equalsIgnoreCase(Constant.DINE_IN) ? Float.parseFloat(orderParams.get("DELIVERY_CHARGE").replace(",", "")) : charges) - Float.parseFloat(discountText.getText().toString().replace(",", "")) - Float.parseFloat(cardDiscountText.getText().toString().replace(",", ""));
        // Earned loyalty is a percentage of the subtotal before tax and discounts; 5% of 500 gives
        // 25.
        float earnedLoyalty = Float.parseFloat(restaurant.getLoyalty_percentage()) * subTotal / 100;

        earnLoyaltyText.setText(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + Utility.formatNumber(earnedLoyalty));
        subTotalText.setText(Utility.formatNumber(subTotal));
        taxText.setText(Utility.formatNumber(totalTax));
        grandTotalText.setText(Utility.formatNumber(total));

        LinkedHashMap<String, String> data = new LinkedHashMap<>();

        // Tells listeners of "EVENT_UPDATE" the cart size, or hides their badge immediately when
        // the cart is empty. cartReceiver also hears this broadcast and ignores it.
        if (Global.CART_ITEM_QUANTITY.size() > 0) {
            data.put("Visibility", "VISIBLE");
            data.put("Quantity", String.valueOf(Utility.totalItems(Global.CART_ITEM_QUANTITY)));
        } else {
            data.put("Visibility", "GONE_SUDDEN");
            data.put("Quantity", "0");
        }

        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData(data)));

        // Loyalty is applied before the wallet, and each step re-reads grand total from its text.
        // Example: total 565 with 100 points becomes 465; a wallet of 500 then covers the 465 and
        // the total shows 0.00. With the switch off, the row hides and its amount resets, since
        // placeOrder reads these texts.
        if (loyaltySwitch.isChecked()) {
            double grandTotal = Double.parseDouble(grandTotalText.getText().toString().replace(",", ""));
            double points = loyaltyPoints;
            if (grandTotal <= points) {
                loyaltyPointsText.setText(Utility.formatNumber(grandTotal));
                grandTotalText.setText("0.00");
            } else {
                loyaltyPointsText.setText(Utility.formatNumber(points));
                grandTotalText.setText(Utility.formatNumber(grandTotal - points));
            }
            loyaltyPointLayout.setVisibility(View.VISIBLE);
        } else {
            loyaltyPointLayout.setVisibility(View.GONE);
            loyaltyPointsText.setText("0.00");
        }

        if (walletSwitch.isChecked()) {
            double grandTotal = Double.parseDouble(grandTotalText.getText().toString().replace(",", ""));
            double balance = walletBalance;
            if (grandTotal <= balance) {
                walletAmountText.setText(Utility.formatNumber(grandTotal));
                grandTotalText.setText("0.00");
            } else {
                walletAmountText.setText(String.valueOf(balance));
                grandTotalText.setText(Utility.formatNumber(grandTotal - balance));
            }
            walletAmountLayout.setVisibility(View.VISIBLE);
        } else {
            walletAmountLayout.setVisibility(View.GONE);
            walletAmountText.setText("0.00");
        }
    }

    public final void showOrderSuccess() {
        // Non-cancelable, so the user can only leave through the OK button's
        // EventBroadcastClickListener.
        new IOSDialog.Builder(getContext())
                .setTitle(R.string.success)
                .setMessage(R.string.your_order_has_been_received_you_will_get_a_confirmation_shortly_once_your_order_is_accepted_thank_you)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_caps, new EventBroadcastClickListener(this))
                .show();
    }

    /**
     * Switches to delivery. Each call resets the time to ASAP and shows the delivery-charge row.
     */
    public final void setupDeliveryMode() {
        orderMode = Constant.DELIVERY;
        addressText.setTextColor(contactText.getTextColors().getDefaultColor());
        addressText.setText(null);
        changeAddressButton.setVisibility(View.VISIBLE);
        detailHeadingText.setText(R.string.your_delivery_details_caps);
        placeOrderButton.setText(R.string.place_order);
        deliveryHeadingText.setText(R.string.delivery_time_caps);
        deliveryTimeText.setText(getString(R.string.asap_caps));
        deliveryChargeLayout.setVisibility(View.VISIBLE);

        // For a logged-in user, an address id of "0" is removed together with all the keys that
        // depend on it, so the lookup below runs instead of showing that entry.
        if (!TextUtils.isEmpty(Global.SESSION) && orderParams.containsKey("DELIVERY_ADDRESS_ID") && orderParams.get("DELIVERY_ADDRESS_ID").equalsIgnoreCase("0")) {
            orderParams.remove("DELIVERY_TIME");
            orderParams.remove("DELIVERY_CHARGE");
            orderParams.remove("MIN_ORDER");
            orderParams.remove("DELIVERY_ADDRESS");
            orderParams.remove("DELIVERY_ADDRESS_ID");
            orderParams.remove("DELIVERY_ADDRESS_LAT");
            orderParams.remove("DELIVERY_ADDRESS_LNG");
        }

        // A known address is shown directly. Otherwise, a logged-in user sees the loader: a cached
        // Global.ADDRESS_LIST goes to RestaurantBranchTask, and an empty cache is fetched first,
        // arriving as REQUEST_GET_ADDRESS. Guests must press the address button themselves.
        if (orderParams.containsKey("DELIVERY_ADDRESS_ID")) {
            changeAddressButton.setText(R.string.change);
            addressText.setText(orderParams.get("DELIVERY_ADDRESS").replace(getString(R.string.address_splitter), ", "));
            deliveryChargeText.setText(Utility.formatNumber(orderParams.get("DELIVERY_CHARGE")));
        } else if (!TextUtils.isEmpty(Global.SESSION)) {
            addressLoader.setVisibility(View.VISIBLE);
            changeAddressButton.setVisibility(View.GONE);
            if (Global.ADDRESS_LIST.size() > 0) {
                new RestaurantBranchTask(this, Global.ADDRESS_LIST).execute();
            } else {
                AddressApi service = ApiServiceProvider.getApiService();
                service.getAddress(Utility.getAuthentication(service.getAddress("").request())).enqueue(new CheckoutAddressCallback(repository));
            }
        }

        // The time row only opens the picker when the branch is not ASAP-only.
        if (restaurant.getRestaurantBranches().get(branchIndex).getIsAsapOnly().equalsIgnoreCase("0")) {
            deliveryTimeLayout.setOnClickListener(this);
            deliverySelectIcon.setVisibility(View.VISIBLE);
        } else {
            deliverySelectIcon.setVisibility(View.INVISIBLE);
        }

        // A pre-order-only branch starts with the select-time text. The place-order check rejects
        // that text until a time is picked.
        if (restaurant.getRestaurantBranches().get(branchIndex).getIsPreOrderOnly().equalsIgnoreCase("1")) {
            deliveryTimeText.setText(getString(R.string.select_delivery_time));
            timingNoteText.setVisibility(View.VISIBLE);
        }

        RestaurantBranches branches = restaurant.getRestaurantBranches().get(branchIndex);
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(MyApplication.currentTime.getTime());
        // Uses the same offset weekday lookup as the picker, so the note shows today's hours.
        calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset() * -1);
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        RestaurantBranchTimings branchTimings = branches.getRestaurantBranchTimings().get(0);
        for (RestaurantBranchTimings timings : branches.getRestaurantBranchTimings()) {
            if (timings.getDays().equalsIgnoreCase(String.valueOf(day))) {
                branchTimings = timings;
                break;
            }
        }

        // When closing equals dinner opening, the two windows touch, so the note shows one range;
        // otherwise it shows both joined by "&".
        if (branchTimings.getClosingHour().equalsIgnoreCase(branchTimings.getDinnerOpeningHour())) {
            timingNoteText.setText(getString(R.string.note_your_order_will_be_delivered_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour());
        } else {
            timingNoteText.setText(getString(R.string.note_your_order_will_be_delivered_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getClosingHour() + " & " + branchTimings.getDinnerOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour());
        }
    }

    /**
     * Switches to pick-up. Time picking is switched off, so the pick-up time stays ASAP, and the
     * delivery charge drops out because updateTotals checks orderMode.
     */
    public final void setupPickUpMode() {
        orderMode = Constant.PICK_UP;
        detailHeadingText.setText(R.string.your_details_caps);
        placeOrderButton.setText(R.string.place_take_away_order);
        deliveryHeadingText.setText(R.string.pick_up_time_caps);
        deliveryTimeText.setText(getString(R.string.asap_caps));
        deliveryChargeLayout.setVisibility(View.GONE);
        deliverySelectIcon.setVisibility(View.INVISIBLE);
        deliveryTimeLayout.setOnClickListener(null);
        changeAddressButton.setVisibility(View.GONE);

        RestaurantBranches branches = restaurant.getRestaurantBranches().get(branchIndex);
        addressText.setText(TextUtils.concat(getString(R.string.this_is_a_take_away_order), "\n\n", getString(R.string.collect_from_branch), " ",
                Utility.getCurrentLanguageValue(branches.getHouseNum()), ", ", Utility.getCurrentLanguageValue(branches.getStreet()), ", ",
                Utility.getCurrentLanguageValue(branches.getArea()), ", ", Utility.getCurrentLanguageValue(branches.getCity())));
        // The branch address is shown in a fixed red (ARGB 0xFFCC001E) in place of a delivery
        // address.
        addressText.setTextColor(0xFFCC001E);
    }

    /**
     * In right-to-left layouts the percentage goes before the label, for example "(15%) Tax".
     */
    public final void updateTaxLabel() {
        if (Utility.isLayoutRtl(getContext())) {
            taxPercentText.setText("(" + taxPercent + "%) " + getString(R.string.tax));
        } else {
            taxPercentText.setText(getString(R.string.tax) + " (" + taxPercent + "%)");
        }

        // The tax row is hidden when the rate parses to zero.
        if (Float.parseFloat(taxPercent) == 0) {
            taxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Final confirmation before the order is sent, with three paths. With a promo, usePromoCode is
     * called first, and REQUEST_USE_PROMO leads to handlePromoUse and then placeOrder(null). A
     * guest gets an SMS code, verified through REQUEST_SEND_SMS and REQUEST_VERIFY_OTP, before
     * placeOrder(token). Any other user goes straight to placeOrder(null).
     */
    public final void confirmPlaceOrder() {
        new IOSDialog.Builder(getContext())
                .setTitle(R.string.confirm)
                .setMessage(R.string.are_you_sure_you_want_to_place_this_order)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressHud.show();

                        if (appliedPromo != null) {
                            String promoId = appliedPromo.getResponse().getData().getId();
                            AddressApi service = ApiServiceProvider.getApiService();
                            // Each service call is built twice: first with an empty header, only
                            // to get the Request that Utility.getAuthentication signs, then again
                            // with that value. The same pattern recurs across this class.
                            service.usePromoCode(Utility.getAuthentication(service.usePromoCode("", promoId).request()), promoId).enqueue(new PromoUseCallback(repository));
                        } else if (TextUtils.isEmpty(Global.SESSION)) {
                            String fullNumber = countryPicker.getFullNumber();
                            AddressApi service = ApiServiceProvider.getApiService();
                            service.sendGuestOtp(Utility.getAuthentication(service.sendGuestOtp("", fullNumber).request()), fullNumber).enqueue(new SmsCallback(repository));
                        } else {
                            placeOrder(null);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sends a guest verification code to phoneNumber; the reply arrives under id 42.
     */
    public void sendCode(boolean resend) {
        // The spinner stays up until SmsCallback delivers REQUEST_SEND_SMS through repository to
        // onResult.
        progressHud.show();
        AddressApi service = ApiServiceProvider.getApiService();
        service.sendGuestOtp(Utility.getAuthentication(service.sendGuestOtp("", phoneNumber).request()), phoneNumber).enqueue(new SmsCallback(repository));
    }

    public final void showPaymentFailedDialog() {
        new IOSDialog.Builder(getContext())
                .setTitle(R.string.error)
                .setMessage(R.string.your_order_has_not_been_confirmed_after_payment_please_contact_support_for_further_information)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_caps, (dialog, which) -> {
                    // On OK, two broadcasts go out in order. The first hides the cart badge with
                    // quantity 0, and the second carries "PopBackToMain".
                    LinkedHashMap<String, String> data = new LinkedHashMap<>();
                    data.put("Visibility", "GONE_SUDDEN");
                    data.put("Quantity", "0");
                    LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData(data)));
                    LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("PopBackToMain")));
                })
                .show();
    }

    /**
     * Builds the code-entry dialog and keeps it in phoneDialog, so a successful REQUEST_VERIFY_OTP
     * can dismiss it.
     */
    public void showPhoneVerificationDialog() {
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_verification, null);
        TextView submitBtn = layoutView.findViewById(R.id.btn_submit);
        TextView cancelBtn = layoutView.findViewById(R.id.btn_cancel);
        TextView noteText = layoutView.findViewById(R.id.text_note);
        noteText.setText(getString(R.string.we_just_sent_you_a_code_via_sms_on) + " " + countryPicker.getFullNumber() + ". " + getString(R.string.enter_it_to_verify_your_phone));
        final TextView codeInput = layoutView.findViewById(R.id.text_code);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is rejected before any network call.
                if (codeInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Utility.hideSoftKeyboard(getActivity());
                progressHud.show();

                String fullNumber = countryPicker.getFullNumber();
                String code = codeInput.getText().toString();
                AddressApi service = ApiServiceProvider.getApiService();
                // Verifies the number and code together. The reply is REQUEST_VERIFY_OTP, and its
                // token becomes the placeOrder argument.
                service.verifyOtp(Utility.getAuthentication(service.verifyOtp("", fullNumber, code).request()), fullNumber, code).enqueue(new VerifyOtpCallback(repository));
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideSoftKeyboard(getActivity());
                // Cancel dismisses both the dialog and the spinner that confirmPlaceOrder showed.
                phoneDialog.dismiss();
                progressHud.dismiss();
            }
        });

        phoneDialog = new AlertDialog.Builder(getActivity()).setView(layoutView).setCancelable(false).create();
        phoneDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with non-null data is handled; its "data" string extra is shown
        // through SdkUtils.showAlertPopUp.
        if (requestCode == 101 && data != null) {
            String resultStr = data.getStringExtra("data");
            SdkUtils.showAlertPopUp(getContext(), resultStr);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Toggling the wallet only recomputes totals; the amount applied is capped by
        // updateTotals.
        if (view.getId() == R.id.switch_wallet) {
            updateTotals();
        } else if (view.getId() == R.id.switch_loyalty) {
            // Redeeming loyalty needs at least 15 points. Switching it on below that shows a
            // non-cancelable dialog, and UncheckOnClickListener handles its OK.
            if (loyaltyPoints < 15) {
                if (loyaltySwitch.isChecked()) {
                    new IOSDialog.Builder(getContext())
                            .setTitle(R.string.oops)
                            .setMessage(R.string.you_need_minimum_sar_15_in_loyalty_points_to_redeem_them)
                            .setPositiveButton(R.string.ok_caps, new UncheckOnClickListener(this))
                            .setCancelable(false)
                            .show();
                }
            } else {
                updateTotals();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utility.hideSoftKeyboard(getActivity());
        int id = view.getId();

        // Back and clear-cart are handled before the rest. Clear-cart confirms first, and its yes
        // button uses EventBroadcastClickListener.
        if (id == R.id.btn_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.btn_delete) {
            new IOSDialog.Builder(getContext())
                    .setTitle(R.string.clear_cart)
                    .setMessage(R.string.are_you_sure_you_want_to_delete_all_carts_items)
                    .setPositiveButton(R.string.yes, new EventBroadcastClickListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show();
        } else if (id != R.id.layout_place_order && id != R.id.btn_place_order) {
            if (id == R.id.btn_apply_promo) {
                if (promoInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), R.string.enter_promo_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The previous promo, its free dishes and its amounts are cleared before
                // validation, so a rejected code leaves no discount behind.
                discountText.setText("0");
                cashBackText.setText("0");
                discountLayout.setVisibility(View.GONE);
                cashBackLayout.setVisibility(View.GONE);
                promoAdapter.dishes.clear();
                promoAdapter.notifyDataSetChanged();
                updateTotals();
                appliedPromo = null;

                int restaurantId = Integer.parseInt(restaurant.getId());
                int branchId = Integer.parseInt(restaurant.getRestaurantBranches().get(branchIndex).getId());
                String promoCode = promoInput.getText().toString();
                String sectionIds = getCartSectionIds();
                AddressApi service = ApiServiceProvider.getApiService();
                // The reply arrives as REQUEST_VALIDATE_PROMO and is handled by handlePromoDetail.
                service.getPromoCode(Utility.getAuthentication(service.getPromoCode("", restaurantId, branchId, promoCode, sectionIds).request()), restaurantId, branchId, promoCode, sectionIds).enqueue(new PromoDetailCallback(repository));
                progressHud.show();
            } else if (id == R.id.btn_select_address) {
                // Guests enter a new address in AddAddressFragment, which answers through
                // onAddressSaved. Logged-in users pick from AddressListFragment, which shares
                // orderParams and answers through onAddressListDone.
                if (TextUtils.isEmpty(Global.SESSION)) {
                    AddAddressFragment fragment = new AddAddressFragment();
                    fragment.callback = this;
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.addToBackStack("AddressListFragment");
                    fragmentTransaction.add(R.id.frameLayout, fragment);
                    fragmentTransaction.commit();
                } else {
                    AddressListFragment fragment = AddressListFragment.newInstance(true, orderParams, restaurant);
                    fragment.callback = this;

                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.addToBackStack("CartFragment");
                    fragmentTransaction.add(R.id.frameLayout, fragment);
                    fragmentTransaction.commit();
                }
            } else if (id == R.id.layout_delivery_time) {
                RestaurantBranches branches = restaurant.getRestaurantBranches().get(branchIndex);

                Calendar maxDate = Calendar.getInstance(Locale.US);
                maxDate.setTime(MyApplication.currentTime.getTime());
                // The latest selectable time is now plus max_preorder_hrs.
                maxDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(branches.getMax_preorder_hrs()));

                Calendar minDate = Calendar.getInstance(Locale.US);
                minDate.setTime(MyApplication.currentTime.getTime());
                // The earliest selectable time starts at now plus min_preorder_hrs for
                // pre-order-only branches and for any mode other than delivery; otherwise it
                // starts at now.
                if (branches.getIsPreOrderOnly().equalsIgnoreCase("1") || (!orderMode.equalsIgnoreCase(Constant.DELIVERY))) {
                    minDate.add(Calendar.HOUR_OF_DAY, Integer.parseInt(branches.getMin_preorder_hrs()));
                }

                SimpleDateFormat format = new SimpleDateFormat("d MMM, yyyy", Locale.US);
                SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(getFragmentManager()).setListener(dateTimeListener).setInitialDate(minDate.getTime()).setMaxDate(maxDate.getTime());

                Date date;
                // The minimum given to the picker is 1,000,000 ms (16 min 40 s) before now when
                // the earliest time falls today, and before the earliest time otherwise. If that
                // still lies after the device clock, it is replaced by the device's current time.
                if (format.format(MyApplication.currentTime.getTime()).equalsIgnoreCase(format.format(minDate.getTime()))) {
                    date = new Date(MyApplication.currentTime.getTime().getTime() - 1000000L);
                } else {
                    date = new Date(minDate.getTime().getTime() - 1000000L);
                }
                date = date.after(Calendar.getInstance(Locale.US).getTime()) ? Calendar.getInstance(Locale.US).getTime() : date;

                builder.setMinDate(date);
                builder.build().show();
            } else if (id == R.id.layout_payment) {
                ArrayList<Integer> list = Utility.getPaymentMethods();
                // A branch pay type of "2" removes cash on delivery from the choices.
                if (restaurant.getRestaurantBranches().get(branchIndex).getPayType().equalsIgnoreCase("2")) {
                    list.remove(Integer.valueOf(Constant.CASH_ON_DELIVERY));
                }

                PaymentMethodDialog paymentDialog = new PaymentMethodDialog(getActivity());
                paymentDialog.listener = this;
                paymentDialog.show(list);
            } else if (id == R.id.layout_card_save) {
                // The checkbox state is mirrored into CARD_CHECK, which onCreateView reads back
                // when the screen is rebuilt.
                if (cardSaveCheck.isChecked()) {
                    cardSaveCheck.setChecked(false, true);
                    orderParams.put("CARD_CHECK", "0");
                } else {
                    cardSaveCheck.setChecked(true, true);
                    orderParams.put("CARD_CHECK", "1");
                }
            }
        } else {
            // Guests must fill in a name and a number that CountryCodePicker accepts as valid for
            // the chosen country.
            if (TextUtils.isEmpty(Global.SESSION)) {
                if (contactInput.getText().toString().equalsIgnoreCase("") || nameInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), R.string.please_enter_delivery_details, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!countryPicker.isValidFullNumber()) {
                    Toast.makeText(getActivity(), R.string.please_enter_correct_phone_number, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // With a positive total and neither a method nor a saved card, the payment chooser
            // opens instead of continuing. A zero total, fully covered by wallet or loyalty,
            // continues, and placeOrder sends the cash pay type.
            if (Float.parseFloat(grandTotalText.getText().toString().replace(",", "")) > 0 && paymentType == Constant.NOT_SELECTED && Global.CARD == null) {
                paymentLayout.performClick();
                return;
            }

            if (orderMode.equalsIgnoreCase(Constant.PICK_UP)) {
                // Catches a pick-up time that was never chosen; setupPickUpMode sets ASAP, so this
                // only applies if the text was changed elsewhere.
                if (deliveryTimeText.getText().toString().equalsIgnoreCase(getString(R.string.select_pick_up_time))) {
                    Toast.makeText(getActivity(), R.string.select_pick_up_time, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (orderMode.equalsIgnoreCase(Constant.DELIVERY)) {
                if (deliveryTimeText.getText().toString().equalsIgnoreCase(getString(R.string.select_delivery_time))) {
                    Toast.makeText(getActivity(), R.string.select_delivery_time, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Delivery eligibility repeats the offset weekday lookup used by the picker.
                RestaurantBranches branches = restaurant.getRestaurantBranches().get(branchIndex);
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.setTime(MyApplication.currentTime.getTime());
                calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset() * -1);
                int day = calendar.get(Calendar.DAY_OF_WEEK);

                RestaurantBranchTimings branchTimings = branches.getRestaurantBranchTimings().get(0);
                for (RestaurantBranchTimings timings : branches.getRestaurantBranchTimings()) {
                    if (timings.getDays().equalsIgnoreCase(String.valueOf(day))) {
                        branchTimings = timings;
                        break;
                    }
                }
                calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset());

                boolean isEligible = false;
                // Opening, closing, dinner opening and dinner closing all equal, without
                // pre-order-only, means closed today. The message depends on whether the branch
                // has delivery switched on.
                if (branchTimings.getOpeningHour().equalsIgnoreCase(branchTimings.getDinnerClosingHour()) &&
                        branchTimings.getOpeningHour().equalsIgnoreCase(branchTimings.getClosingHour()) &&
                        branchTimings.getOpeningHour().equalsIgnoreCase(branchTimings.getDinnerOpeningHour()) &&
                        branches.getIsPreOrderOnly().equalsIgnoreCase("0")) {
                    if (branches.getIsdelivery().equalsIgnoreCase("1")) {
                        showMessage(getString(R.string.sorry_this_restaurant_is_closed_today));
                    } else {
                        showMessage(getString(R.string.sorry_this_restaurant_is_not_live_at_the_moment));
                    }
                } else {
                    Date time = calendar.getTime();
                    // Joins today's date with each timing string and parses it with the
                    // "yyyy/MM/dd hh:mm a" pattern. A string that does not fit throws and leaves
                    // showTimings true.
                    String currentDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(time);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);
                    boolean showTimings = true;
                    try {
                        Date openingDate = Utility.subtractMinute(format.parse(currentDate + " " + branchTimings.getOpeningHour()));
                        Date closingDate = Utility.addMinute(format.parse(currentDate + " " + branchTimings.getClosingHour()));

                        Date dinnerOpeningDate = Utility.subtractMinute(format.parse(currentDate + " " + branchTimings.getDinnerOpeningHour()));
                        Date dinnerClosingDate = Utility.addMinute(format.parse(currentDate + " " + branchTimings.getDinnerClosingHour()));

                        if (dinnerOpeningDate.after(dinnerClosingDate)) {
                            Calendar date = Calendar.getInstance(Locale.US);
                            date.setTime(dinnerClosingDate);
                            date.add(Calendar.DAY_OF_MONTH, 1);
                            dinnerClosingDate = date.getTime();

                            if (time.before(dinnerClosingDate) && time.before(format.parse(currentDate + " " + branchTimings.getDinnerClosingHour()))) {
                                dinnerClosingDate = format.parse(currentDate + " " + branchTimings.getDinnerClosingHour());

                                Calendar previousDay = Calendar.getInstance(Locale.US);
                                previousDay.setTime(dinnerOpeningDate);
                                previousDay.add(Calendar.DAY_OF_MONTH, -1);
                                dinnerOpeningDate = previousDay.getTime();
                            }
                        }

                        // Rounds the current time down to the minute by formatting and re-parsing
                        // it with the same pattern.
                        Date today = format.parse(format.format(time));
                        // Open now, or pre-order-only, moves on to the delivery checks. The branch
                        // must deliver, must have a DELIVERY_TIME for the current location, and
                        // must not be temporarily closed. Only then is isEligible set.
                        if ((today.after(openingDate) && today.before(closingDate)) || (today.after(dinnerOpeningDate) && today.before(dinnerClosingDate)) || (branches.getIsPreOrderOnly().equalsIgnoreCase("1"))) {
                            showTimings = false;
                            if (branches.getIsdelivery().equalsIgnoreCase("1")) {
                                if (!Utility.getRestaurantDetailMap(restaurant, branchIndex).containsKey("DELIVERY_TIME")) {
                                    showMessage(getString(R.string.sorry_this_restaurant_does_not_deliver_to_your_location));
                                } else if (branches.getIsTemporaryClosed().equalsIgnoreCase("1")) {
                                    showMessage(getString(R.string.sorry_this_restaurant_is_temporary_closed));
                                } else {
                                    isEligible = true;
                                }
                            } else {
                                showMessage(getString(R.string.sorry_this_restaurant_is_not_live_at_the_moment));
                            }
                        } else if (branches.getIsdelivery().equalsIgnoreCase("0")) {
                            showTimings = false;
                            showMessage(getString(R.string.sorry_this_restaurant_is_not_live_at_the_moment));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (showTimings) {
                        if (branchTimings.getClosingHour().equalsIgnoreCase(branchTimings.getDinnerOpeningHour())) {
                            showMessage(getString(R.string.sorry_this_restaurant_accepts_online_orders_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour() + " " + getString(R.string.only) + ".");
                        } else {
                            showMessage(getString(R.string.sorry_this_restaurant_accepts_online_orders_between) + " " + branchTimings.getOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getClosingHour() + " & " + branchTimings.getDinnerOpeningHour() + " " + getString(R.string.to) + " " + branchTimings.getDinnerClosingHour() + " " + getString(R.string.only) + ".");
                        }
                    }
                }

                // Every refusal above returns here, so only an eligible delivery order moves on to
                // the address and minimum checks.
                if (!isEligible) {
                    return;
                }

                if (!orderParams.containsKey("DELIVERY_ADDRESS_ID")) {
                    // Without an address, clicking the address button opens the picker, and the
                    // order is not sent.
                    changeAddressButton.performClick();
                    return;
                }

                float subTotal = Float.parseFloat(subTotalText.getText().toString().replace(",", ""));
                // MIN_ORDER is compared with the subtotal before tax and discounts. "1,000"
                // becomes 1000, so a subtotal of 950 is refused and the message shows the minimum
                // cut to an integer.
                float minOrder = Float.parseFloat(orderParams.get("MIN_ORDER").replace(",", ""));

                if (minOrder > subTotal) {
                    showMessage(getString(R.string.minimum_order_amount_is) + " " + String.valueOf((int) minOrder) + ". " + getString(R.string.please_add_more_items_to_continue_to_checkout));
                    return;
                }
            }

            // A card payment with no promo, no typed BIN and available offers first opens a dialog
            // for the card number. Its submit button goes to CardDiscountSubmitListener and its
            // cancel button to DialogDismissClickListener. Every other case goes straight to
            // confirmPlaceOrder.
            if (appliedPromo == null && paymentType == Constant.CREDIT_CARD && TextUtils.isEmpty(manualCardBin) && cardDiscounts.size() > 0) {
                progressHud.dismiss();
                View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_card_discount, null);

                AlertDialog discountDialog = new AlertDialog.Builder(getActivity())
                        .setView(layoutView)
                        .create();
                discountDialog.show();

                TextView positiveBtn = layoutView.findViewById(R.id.btn_submit);
                TextView negativeBtn = layoutView.findViewById(R.id.btn_cancel);
                EditText numberInput = layoutView.findViewById(R.id.text_number);

                positiveBtn.setOnClickListener(new CardDiscountSubmitListener(this, numberInput, discountDialog));
                negativeBtn.setOnClickListener(new DialogDismissClickListener(this, discountDialog));
            } else {
                confirmPlaceOrder();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance; restaurant comes from Utility, not from the
        // bundle.
        branchIndex = getArguments().getInt(branchIndexKey);
        restaurant = Utility.getRestaurant();
        orderParams = (HashMap<String, String>) getArguments().getSerializable(detailKey);

        // The branch tax percentage wins when positive; otherwise the restaurant-wide tax string
        // is used as it is.
        float value = Float.parseFloat(restaurant.getRestaurantBranches().get(branchIndex).getTaxPercentage());
        if (value > 0) {
            taxPercent = String.valueOf(value);
        } else {
            taxPercent = restaurant.getTax();
        }

        // Registered against the activity context for "EVENT_UPDATE" and unregistered in
        // onDestroy, so it receives broadcasts only while the fragment exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartReceiver, new IntentFilter("EVENT_UPDATE"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cartReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.viewScreen("Cart");
        FbEvent.viewScreen("Cart");

        View view = inflater.inflate(R.layout.fragment_cart, container, false);

        // Both repositories are created per view, so results from before a view was recreated go
        // to the old instances.
        repository = new ApiRepository();
        repository.listener = this;

        secureRepository = new ApiRepository();
        // Card-chain replies are sent to the static handler along with this fragment.
        secureRepository.listener = new ApiRepository.ResultCallback() {

            @Override
            public void onResult(int requestCode, Object response) {
                handleCardResult(CheckoutFragment.this, requestCode, response);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        CartItemAdapter adapter = new CartItemAdapter(restaurant, branchIndex);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        LinearLayoutManager promoLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView promoRecyclerView = view.findViewById(R.id.recycler_view_promo);
        promoRecyclerView.setLayoutManager(promoLayoutManager);
        promoRecyclerView.setNestedScrollingEnabled(false);
        promoRecyclerView.setHasFixedSize(true);

        promoAdapter = new PromoAdapter(new ArrayList<>());
        promoRecyclerView.setAdapter(promoAdapter);

        walletText = view.findViewById(R.id.text_wallet);
        loyaltyText = view.findViewById(R.id.text_loyalty);
        earnLoyaltyText = view.findViewById(R.id.text_earn_loyalty);
        walletAmountText = view.findViewById(R.id.text_wallet_amount);
        loyaltyPointsText = view.findViewById(R.id.text_loyalty_points);
        loyaltyLoader = view.findViewById(R.id.progress_bar_loyalty);
        walletLoader = view.findViewById(R.id.progress_bar_wallet);
        walletSwitch = view.findViewById(R.id.switch_wallet);
        loyaltySwitch = view.findViewById(R.id.switch_loyalty);
        walletAmountLayout = view.findViewById(R.id.layout_wallet_amount);
        loyaltyPointLayout = view.findViewById(R.id.layout_loyalty_point);
        paymentLayout = view.findViewById(R.id.layout_payment);
        addressText = view.findViewById(R.id.text_address);
        subTotalText = view.findViewById(R.id.text_sub_total);
        taxText = view.findViewById(R.id.text_tax);
        deliveryChargeText = view.findViewById(R.id.text_delivery_charge);
        grandTotalText = view.findViewById(R.id.text_grand_total);
        instructionsText = view.findViewById(R.id.text_instructions);
        paymentText = view.findViewById(R.id.text_payment);
        cardSaveLayout = view.findViewById(R.id.layout_card_save);
        cardSaveCheck = view.findViewById(R.id.check_card);
        cashIcon = view.findViewById(R.id.image_cash);
        Button placeOrderBtn = view.findViewById(R.id.btn_place_order);
        Button applyPromoBtn = view.findViewById(R.id.btn_apply_promo);
        changeAddressButton = view.findViewById(R.id.btn_select_address);
        addressLoader = view.findViewById(R.id.loading_address);
        promoInput = view.findViewById(R.id.text_promo);
        discountText = view.findViewById(R.id.text_discount);
        cashBackText = view.findViewById(R.id.text_cash_back);
        cardDiscountText = view.findViewById(R.id.text_card_discount);
        discountLayout = view.findViewById(R.id.layout_discount);
        cashBackLayout = view.findViewById(R.id.layout_cash_back);
        cardDiscountLayout = view.findViewById(R.id.layout_card_discount);
        deliveryTimeText = view.findViewById(R.id.text_delivery_time);
        timingNoteText = view.findViewById(R.id.text_timing_note);
        deliverySelectIcon = view.findViewById(R.id.btn_select_delivery);
        deliveryTimeLayout = view.findViewById(R.id.layout_delivery_time);
        nameInput = view.findViewById(R.id.editText_name);
        contactInput = view.findViewById(R.id.editText_contact);
        countryPicker = view.findViewById(R.id.countryCodeHolder);

        // Stays disabled until REQUEST_WALLET_DATA reports a positive balance; the row is hidden
        // for guests or when the restaurant does not accept wallet.
        walletSwitch.setEnabled(false);
        if (restaurant.getWallet_accepting().equalsIgnoreCase("0") || TextUtils.isEmpty(Global.SESSION)) {
            view.findViewById(R.id.layout_wallet).setVisibility(View.GONE);
        } else {
            AddressApi service = ApiServiceProvider.getApiService();
            service.getWallet(Utility.getAuthentication(service.getWallet("").request())).enqueue(new WalletCallback(repository));
            walletSwitch.setOnCheckedChangeListener(this);
        }

        loyaltySwitch.setEnabled(false);
        if (restaurant.getLoyalty_status().equalsIgnoreCase("0") || TextUtils.isEmpty(Global.SESSION)) {
            view.findViewById(R.id.layout_loyalty).setVisibility(View.GONE);
        } else {
            String restaurantId = Global.RESTAURANT.getId();
            AddressApi service = ApiServiceProvider.getApiService();
            service.getLoyaltyPoints(Utility.getAuthentication(service.getLoyaltyPoints("", restaurantId).request()), restaurantId).enqueue(new LoyaltyCallback(repository));

            // When loyalty is offered, the plain place-order button is hidden and the
            // layout_place_order view takes the click instead; both ids go to the same branch of
            // onClick.
            view.findViewById(R.id.btn_place_order).setVisibility(View.GONE);
            RelativeLayout placeOrderLayout = view.findViewById(R.id.layout_place_order);
            placeOrderLayout.setVisibility(View.VISIBLE);
            placeOrderLayout.setOnClickListener(this);

            loyaltySwitch.setOnCheckedChangeListener(this);
        }

        // A branch pay type of "1" means cash only. The selector is hidden and paymentType is
        // fixed, so the payment row never opens the dialog.
        if (restaurant.getRestaurantBranches().get(branchIndex).getPayType().equalsIgnoreCase("1")) {
            view.findViewById(R.id.btn_select_payment).setVisibility(View.GONE);
            paymentType = Constant.CASH_ON_DELIVERY;
            paymentText.setText(Constant.methodMap.get(Constant.CASH_ON_DELIVERY));
        } else {
            paymentLayout = view.findViewById(R.id.layout_payment);
            paymentLayout.setOnClickListener(this);
            // Restores the last choice. A saved card in Global.CARD comes first; otherwise
            // PAY_TYPE from orderParams is used, and it must be present and numeric or parseInt
            // throws.
            if (Global.CARD != null) {
                selectSavedCard(Global.CARD);
            } else {
                if (Integer.parseInt(orderParams.get("PAY_TYPE")) == Constant.NOT_SELECTED) {
                    paymentText.setText(getString(R.string.select_payment_method));
                } else {
                    paymentType = Integer.parseInt(orderParams.get("PAY_TYPE"));
                    paymentText.setText(Constant.methodMap.get(paymentType));
                    cashIcon.setImageResource(Constant.iconMap.get(paymentType));

                    if (paymentType == Constant.CREDIT_CARD) {
                        // For a card payment, CARD_CHECK must also be present in orderParams to
                        // restore the save-card tick.
                        if (orderParams.get("CARD_CHECK").equalsIgnoreCase("1")) {
                            cardSaveCheck.setChecked(true, false);
                        } else {
                            cardSaveCheck.setChecked(false, false);
                        }
                        cardSaveLayout.setVisibility(View.VISIBLE);
                    } else {
                        cardSaveLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Guests get editable name and phone fields, with the picker validating and formatting the
        // number; logged-in users see fixed values from the globals.
        if (TextUtils.isEmpty(Global.SESSION)) {
            countryPicker.registerCarrierNumberEditText(contactInput);
            countryPicker.setNumberAutoFormattingEnabled(true);
            countryPicker.detectNetworkCountry(true);
            countryPicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(this));

            view.findViewById(R.id.layout_detail).setVisibility(View.GONE);
            view.findViewById(R.id.layout_edit_detail).setVisibility(View.VISIBLE);
        } else {
            TextView name = view.findViewById(R.id.text_name);
            TextView contact = view.findViewById(R.id.text_contact);
            name.setText(Global.USERNAME);
            contact.setText(Global.CONTACT_NUM);

            view.findViewById(R.id.layout_edit_detail).setVisibility(View.GONE);
            view.findViewById(R.id.layout_detail).setVisibility(View.VISIBLE);
        }

        taxLayout = view.findViewById(R.id.layout_tax);
        taxPercentText = view.findViewById(R.id.text_tax_percent);

        if (restaurant.getPromo_accepting().equalsIgnoreCase("0")) {
            view.findViewById(R.id.layout_promo).setVisibility(View.GONE);
        }

        // Seeds the discount texts with "0" before the first updateTotals, which parses them.
        discountText.setText("0");
        cashBackText.setText("0");
        // Needs taxLayout and taxPercentText, which are assigned just above.
        updateTaxLabel();
        updateTotals();

        deliveryHeadingText = view.findViewById(R.id.text_delivery_heading);
        detailHeadingText = view.findViewById(R.id.text_detail_heading);
        placeOrderButton = view.findViewById(R.id.btn_place_order);
        deliveryChargeLayout = view.findViewById(R.id.layout_delivery_charge);
        contactText = view.findViewById(R.id.text_contact);
        orderModeTabs = view.findViewById(R.id.tab_order_mode);
        LinearLayout orderModeLayout = view.findViewById(R.id.layout_order_mode);

        String mode = restaurant.getRestaurantBranches().get(branchIndex).getDelivery_type();
        // A customer-delivery cart or delivery_type "2" allows pick-up only, and "0" allows
        // delivery only; in both cases the mode tabs are hidden. Any other value shows tabs for
        // delivery and pick-up, plus dine-in when is_dinein is "1", and OrderTypeTabListener
        // handles changes.
        if (isCustomerDelivery() || mode.equalsIgnoreCase("2")) {
            setupPickUpMode();
            orderModeLayout.setVisibility(View.GONE);
        } else if (mode.equalsIgnoreCase("0")) {
            setupDeliveryMode();
            orderModeLayout.setVisibility(View.GONE);
        } else {
            // Puts a one-unit light grey divider, sized through Utility.getValueOfPixel, between
            // the tabs of the tab strip.
            LinearLayout tabStrip = ((LinearLayout) orderModeTabs.getChildAt(0));
            tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFE9E9E9);
            drawable.setSize(Utility.getValueOfPixel(getContext(), 1), Utility.getValueOfPixel(getContext(), 1));
            tabStrip.setDividerDrawable(drawable);
            orderModeTabs.addTab(orderModeTabs.newTab().setText(Constant.DELIVERY));
            orderModeTabs.addTab(orderModeTabs.newTab().setText(Constant.PICK_UP));

            String isDineIn = restaurant.getRestaurantBranches().get(branchIndex).getIs_dinein();
            if (isDineIn.equalsIgnoreCase("1")) {
                orderModeTabs.addTab(orderModeTabs.newTab().setText(Constant.DINE_IN));
            }

            orderModeTabs.addOnTabSelectedListener(new OrderTypeTabListener(this));
            orderModeLayout.setVisibility(View.VISIBLE);
        }

        // For one specific restaurant id, the grand-total label names a tax rate chosen by
        // Utility.getStateId(); any other state id keeps the layout's label.
        if (Global.REST_ID == 55018) {
            TextView grandTotalLabel = view.findViewById(R.id.text_label_grand_total);
            int stateId = Utility.getStateId();
            if (stateId == 2729) {
                grandTotalLabel.setText("Grand total (Incl. 13% Tax)");
            } else if (stateId == 2728) {
                grandTotalLabel.setText("Grand total (Incl. 16% Tax)");
            } else if (stateId == 4122) {
                grandTotalLabel.setText("Grand total (Incl. 7.5% Tax)");
            }
        }

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_delete).setOnClickListener(this);
        cardSaveLayout.setOnClickListener(this);
        placeOrderBtn.setOnClickListener(this);
        changeAddressButton.setOnClickListener(this);
        changeAddressButton.setOnTouchListener(this);

        // Guests cannot apply promos: the button is greyed without a click listener, and the input
        // is disabled with a login hint.
        if (TextUtils.isEmpty(Global.SESSION)) {
            applyPromoBtn.setBackgroundResource(R.drawable.bg_btn_grey);
            promoInput.setEnabled(false);
            promoInput.setHint(R.string.please_login_to_apply_promo_code);
        } else {
            applyPromoBtn.setOnClickListener(this);
            applyPromoBtn.setOnTouchListener(this);
        }

        Analytics.beginCheckout(Float.parseFloat(subTotalText.getText().toString().replace(",", "")));
        // Both spinners are non-cancelable and are created after the requests above are queued.
        // Their replies are asynchronous, so the spinners exist by the time onResult touches them.
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        secureProgressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        // Card-bin offers are fetched only for logged-in users. REQUEST_CARD_DISCOUNT stores them
        // and applies them with toasts.
        if (!TextUtils.isEmpty(Global.SESSION)) {
            int restaurantId = Integer.parseInt(restaurant.getId());
            int branchId = Integer.parseInt(restaurant.getRestaurantBranches().get(branchIndex).getId());
            String sectionIds = getCartSectionIds();
            AddressApi service = ApiServiceProvider.getApiService();
            service.getCardDiscounts(Utility.getAuthentication(service.getCardDiscounts("", restaurantId, branchId, sectionIds).request()), restaurantId, branchId, sectionIds).enqueue(new CardDiscountCallback(repository));
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granting READ_PHONE_STATE reruns the Google Pay selection; a denial leaves the previous
        // method in place.
        if (requestCode == GooglePayUtil.REQUEST_READ_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPaymentMethodSelected(false, Constant.GOOGLE_PAY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes Global.CARD_LIST on every resume for logged-in users, through
        // REQUEST_CARD_LIST.
        if (!TextUtils.isEmpty(Global.SESSION)) {
            AddressApi service = ApiServiceProvider.getApiService();
            service.getCardToken(Utility.getAuthentication(service.getCardToken("").request())).enqueue(new CardListCallback(repository));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Utility.animateTouchEvent(view, motionEvent);
        // Returns false so the touch still produces the click after the press animation.
        return false;
    }

    @Override
    public void stateChanged() {
        // Makes sure the shared manager exists before the SDK state is read.
        if (CCAvenueManager.instance == null) {
            CCAvenueManager.instance = new CCAvenueManager();
        }
        final String transactionState = CustomModel.getInstance().getState();

        // The state callback may arrive off the main thread, so parsing and the UI updates run
        // through runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CCAvenueResponse response = new Gson().fromJson(transactionState, CCAvenueResponse.class);
                    // A status code of "00" confirms the order with the tracking id, choosing
                    // confirmOrder or confirmOrderWithoutCard by cardToken. Any other code, or
                    // JSON that cannot be parsed, rejects the order with the raw state.
                    if (response.getStatus_code().equalsIgnoreCase("00")) {
                        progressHud.show();

                        if (TextUtils.isEmpty(cardToken)) {
                            repository.confirmOrderWithoutCard(orderId, response.getTracking_id(), "CCAvenue Response: " + transactionState);
                        } else {
                            repository.confirmOrder(orderId, cardToken, response.getTracking_id(), "CCAvenue Response: " + transactionState);
                        }
                    } else {
                        repository.rejectOrder(orderId, transactionState);
                        Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    repository.rejectOrder(orderId, transactionState);
                    Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onAddressListDone() {
        // Called after the address list step has written DELIVERY_ADDRESS and DELIVERY_CHARGE into
        // the shared orderParams. The stored address splitter is shown as ", ".
        addressLoader.setVisibility(View.GONE);
        changeAddressButton.setVisibility(View.VISIBLE);
        changeAddressButton.setText(R.string.change);
        addressText.setText(orderParams.get("DELIVERY_ADDRESS").replace(getString(R.string.address_splitter), ", "));
        deliveryChargeText.setText(Utility.formatNumber(orderParams.get("DELIVERY_CHARGE")));
        updateTotals();
    }

    /**
     * Applies at most one bin offer. It needs a saved card or a typed BIN, a non-empty offer list
     * and no promo. A saved card uses the first six characters of card_num, and the first offer
     * whose bin matches is used.
     */
    public final void updateCardDiscount(boolean showMessage) {
        if ((Global.CARD != null || !TextUtils.isEmpty(manualCardBin)) && cardDiscounts.size() > 0 && appliedPromo == null) {
            String cardNumber;

            if (Global.CARD != null) {
                cardNumber = Global.CARD.getCard_num().substring(0, 6);
            } else {
                cardNumber = manualCardBin;
            }

            boolean isOfferAvailable = false;
            for (CardDiscountResponse.Data d : cardDiscounts) {
                if (!cardNumber.equalsIgnoreCase(d.getBin_num())) {
                    continue;
                }

                float minOrder = Float.parseFloat(d.getMin_order_amount());
                float subTotal = Float.parseFloat(subTotalText.getText().toString().replace(",", ""));

                // Below the offer's minimum, the card discount is zeroed and totals are recomputed
                // through resetPromo. The message appears only for a typed BIN, not for a saved
                // card.
                if (minOrder > subTotal) {
                    cardDiscountLayout.setVisibility(View.GONE);
                    cardDiscountText.setText("0.00");
                    resetPromo();

                    if (showMessage && Global.CARD == null) {
                        showMessage(getString(R.string.minimum_order_amount_to_avail_this_discount_is) + " " + Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + d.getMin_order_amount());
                    }
                    return;
                }

                // A positive fixed discount price wins. Otherwise the percentage of the subtotal
                // is capped by max_discount_amount: 10% of 800 is 80, so a cap of 50 gives 50.
                if (Float.parseFloat(d.getDiscount_price()) > 0) {
                    cardDiscountText.setText(Utility.formatNumber(d.getDiscount_price()));
                } else {
                    float totalDiscount = Float.parseFloat(d.getDiscount_percent()) * subTotal / 100;
                    float maxDiscount = Float.parseFloat(d.getMax_discount_amount());

                    if (totalDiscount > maxDiscount) {
                        cardDiscountText.setText(Utility.formatNumber(maxDiscount));
                    } else {
                        cardDiscountText.setText(Utility.formatNumber(totalDiscount));
                    }
                }

                if (showMessage) {
                    Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(d.getBin_type()) + " " + getString(R.string.offer_applied), Toast.LENGTH_LONG).show();
                }
                cardDiscountLayout.setVisibility(View.VISIBLE);
                // resetPromo both clears any promo and calls updateTotals, so the new card
                // discount is subtracted at this point.
                resetPromo();
                isOfferAvailable = true;
                break;
            }
            // The no-offer toast is only for a typed BIN with no matching offer.
            if (showMessage && !isOfferAvailable && Global.CARD == null) {
                Toast.makeText(getActivity(), R.string.sorry_no_discounts_available_for_your_card_type_please_proceed_to_order_placement, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void placeOrder(String token) {
        // token is the guest OTP token, or null for logged-in users. It is kept in cardToken,
        // where later callbacks use it to choose confirmOrder or confirmOrderWithoutCard.
        cardToken = token;
        if (deliveryTimeText.getText().toString().equalsIgnoreCase(getString(R.string.asap_caps))) {
            orderParams.put("DELIVERY_MODE", "ASAP");
        } else {
            orderParams.put("DELIVERY_MODE", "NOT_ASAP");
        }

        // AMOUNT is the displayed grand total after loyalty and wallet, commas included. Every
        // later reader strips the commas or sends the text as it is.
        orderParams.put("AMOUNT", grandTotalText.getText().toString());

        OrderRequest request = new OrderRequest();
        // The timestamp is the current milliseconds followed by a rounded random number from 0 to
        // 1,000,000, written as digits.
        request.setTimestamp(String.valueOf(MyApplication.currentTime.getTime().getTime()) + String.valueOf(Math.round(Math.random() * 1000000)));
        request.setAppVersion(String.valueOf(getResources().getInteger(R.integer.version)));

        // Wallet credit, cash-back and loyalty amounts are read back from their texts, which
        // updateTotals and the promo code wrote.
        request.setUser_wallet_credit(walletAmountText.getText().toString().replace(",", ""));
        request.setUser_wallet_to_add(cashBackText.getText().toString());
        request.setLoyalty_amount(loyaltyPointsText.getText().toString().replace(",", ""));

        request.setTotalprice(orderParams.get("AMOUNT").replace(",", ""));
        request.setTax(taxPercent);
        request.setAinstruction(instructionsText.getText().toString());

        // delivery_type is "2" for pick-up and "4" for dine-in, both with address id "0" and no
        // charge. Delivery sends "0" for ASAP and "1" for a scheduled time, along with the stored
        // address, ETA and charge.
        if (orderMode.equalsIgnoreCase(Constant.PICK_UP)) {
            request.setUserAddressText("PICK-UP");
            request.setDeliveryEta(restaurant.getRestaurantBranches().get(branchIndex).getOrder_prep_time_in_min());
            request.setUserAddressId("0");
            request.setDeliverycharges("0");
            request.setDelivery_type("2");
        } else if (orderMode.equalsIgnoreCase(Constant.DINE_IN)) {
            request.setUserAddressText("DINE-IN");
            request.setDeliveryEta(restaurant.getRestaurantBranches().get(branchIndex).getOrder_prep_time_in_min());
            request.setUserAddressId("0");
            request.setDeliverycharges("0");
            request.setDelivery_type("4");
        } else {
            request.setUserAddressText(orderParams.get("DELIVERY_ADDRESS"));
            request.setDeliveryEta(orderParams.get("DELIVERY_TIME"));
            request.setUserAddressId(orderParams.get("DELIVERY_ADDRESS_ID"));
            request.setDeliverycharges(Utility.formatNumber(orderParams.get("DELIVERY_CHARGE")));

            if (deliveryTimeText.getText().toString().equalsIgnoreCase(getString(R.string.asap_caps))) {
                request.setDelivery_type("0");
            } else {
                request.setDelivery_type("1");
            }

            // Coordinates are sent only for guests, whose address came from AddAddressFragment.
            if (TextUtils.isEmpty(Global.SESSION)) {
                request.setLatitude(orderParams.get("DELIVERY_ADDRESS_LAT"));
                request.setLongitude(orderParams.get("DELIVERY_ADDRESS_LNG"));
            }
        }

        // Guests also send their typed name, their full number with plus sign, and the OTP token.
        if (TextUtils.isEmpty(Global.SESSION)) {
            request.setCustomer_name(nameInput.getText().toString());
            request.setCustomer_phone(countryPicker.getFullNumberWithPlus());
            request.setToken(token);
        }

        request.setSubtotal(subTotalText.getText().toString().replace(",", ""));
        request.setRestId(restaurant.getId());
        request.setRestaurantBranchId(orderParams.get("BRANCH_ID"));
        request.setUniqueCode("YOUR_UNIQUE_CODE");

        float actual_subtotal = 0;
        // A zero or negative amount is always sent with the cash-on-delivery pay type. Otherwise a
        // saved card means credit card, and anything else is mapped from paymentType through
        // Constant.payMap.
        if (Float.parseFloat(orderParams.get("AMOUNT").replace(",", "")) > 0) {
            if (Global.CARD != null) {
                request.setPayment_type(Constant.payMap.get(Constant.CREDIT_CARD));
            } else {
                request.setPayment_type(Constant.payMap.get(paymentType));
            }
        } else {
            request.setPayment_type(Constant.payMap.get(Constant.CASH_ON_DELIVERY));
        }
        request.setOrderType("7");
        request.setStatus("0");

        if (deliveryTimeText.getText().toString().equalsIgnoreCase(getString(R.string.asap_caps))) {
            request.setPreorder_deliveryTime("ASAP");
        } else {
            // A scheduled time shown as "EEEE, MMMM dd, yyyy at HH:mm" is sent as "EEEE, MMMM dd,
            // yyyy, HH:mm", by replacing " at" with ",".
            request.setPreorder_deliveryTime(deliveryTimeText.getText().toString().replace(" at", ","));
        }
        request.setTaxAmount(taxText.getText().toString().replace(",", ""));

        // One line per cart entry, with price equal to unit price times quantity. actual_price is
        // taxPrice times quantity, and these are summed into actual_subtotal.
        ArrayList<OrderRequest.OrderDetailsUpload> list = new ArrayList<>();
        for (String categKey : Global.CART_ITEM_QUANTITY.keySet()) {
            for (String subKey : Global.CART_ITEM_QUANTITY.get(categKey).keySet()) {
                OrderRequest.OrderDetailsUpload details = new OrderRequest.OrderDetailsUpload();
                details.setQuantity(String.valueOf(Global.CART_ITEM_QUANTITY.get(categKey).get(subKey)));
                int quantity = Global.CART_ITEM_QUANTITY.get(categKey).get(subKey);
                Dishes dishes = Global.CART_ITEM.get(categKey).get(subKey);

                float unitPrice = Float.parseFloat(dishes.getDiscountPrice()) > 0 ? Float.parseFloat(dishes.getDiscountPrice()) : Float.parseFloat(dishes.getPrice());
                float price = unitPrice * quantity;

                ArrayList<Integer> ids = new ArrayList<>();
                details.setApply_commission(dishes.getApply_commission());
                details.setPrice(String.valueOf(price));
                details.setDishId(dishes.getId());
                details.setDescr(dishes.getDesc());
                details.setTax_amount(dishes.getTax_amount());
                float actualPrice = Float.parseFloat(dishes.getTaxPrice()) * quantity;
                details.setActual_price(String.valueOf(actualPrice));
                actual_subtotal += actualPrice;

                // The details string chains name, description and each option with its chosen
                // sub-options. Example: "Burger~Large~Sauce: Mayo, Ketchup". The trailing ", "
                // after each option's last sub-option is cut by the substring below.
                String dishDetail = dishes.getName();
                if (!TextUtils.isEmpty(dishes.getDesc())) {
                    dishDetail = TextUtils.concat(dishDetail, "~", dishes.getDesc()).toString();
                }

                if (dishes.getDishOptions().size() > 0) {
                    for (DishOptions option : dishes.getDishOptions()) {
                        if (option.getDishSubOptions().size() > 0) {
                            dishDetail = TextUtils.concat(dishDetail, "~", option.getName(), ": ").toString();
                        }

                        for (DishSubOptions subOptions : option.getDishSubOptions()) {
                            // Sub-option ids must be numeric; they are collected and sent as a
                            // JSON array such as "[12,15]".
                            ids.add(Integer.parseInt(subOptions.getId()));
                            dishDetail = TextUtils.concat(dishDetail, subOptions.getName(), ", ").toString();
                        }

                        if (option.getDishSubOptions().size() > 0) {
                            dishDetail = dishDetail.substring(0, dishDetail.length() - 2);
                        }
                    }
                }

                details.setSelectedSubOptionsIds(new Gson().toJson(ids));
                details.setDetails(dishDetail);
                list.add(details);
            }
        }

        // Free promo dishes go as quantity-one lines, with their price used as both price and
        // actual price, and are flagged through is_promo_dish.
        for (Dishes dishes : promoAdapter.dishes) {
            OrderRequest.OrderDetailsUpload details = new OrderRequest.OrderDetailsUpload();
            details.setQuantity("1");
            details.setApply_commission(dishes.getApply_commission());
            details.setPrice(dishes.getPrice());
            details.setDishId(dishes.getId());
            details.setDescr(dishes.getDesc());
            details.setTax_amount(dishes.getTax_amount());
            details.setActual_price(dishes.getPrice());
            details.setDetails(dishes.getName());
            details.setIs_promo_dish(dishes.getIsPromoDish());
            list.add(details);
        }
        request.setOrderDetailsUpload(list);
        request.setActual_subtotal(String.valueOf(actual_subtotal));
        request.setCard_discount(cardDiscountText.getText().toString().replace(",", ""));

        // Under the same conditions as updateCardDiscount, the card number is sent: the full saved
        // card_num, or the typed BIN.
        if ((Global.CARD != null || !TextUtils.isEmpty(manualCardBin)) && cardDiscounts.size() > 0 && appliedPromo == null) {
            String cardNumber;

            if (Global.CARD != null) {
                cardNumber = Global.CARD.getCard_num();
            } else {
                cardNumber = manualCardBin;
            }

            if (!TextUtils.isEmpty(cardNumber)) {
                request.setCard_num(cardNumber);
            }
        }

        if (appliedPromo != null) {
            request.setPromo_code(appliedPromo.getResponse().getData().getCode());
            request.setPromo_discount(discountText.getText().toString().replace(",", ""));
        }

        AddressApi service = ApiServiceProvider.getApiService();
        // The authentication value is computed from a saveOrder request in both cases. A non-empty
        // token selects saveOrderWithAuth, which also carries the token. The reply is
        // REQUEST_PLACE_ORDER.
        String authentication = Utility.getAuthentication(service.saveOrder("", request).request());
        (TextUtils.isEmpty(request.getToken()) ? service.saveOrder(authentication, request)
                : service.saveOrderWithAuth(authentication, request.getToken(), request)).enqueue(new PlaceOrderCallback(repository));

        // Analytics events fire as soon as the request is queued, before the server answers.
        Analytics.placeOrder(request);
        FbEvent.placeOrder(request);
    }

    public final void handlePlaceOrder(PlaceOrderResponse placeOrderResponse) {
        // Only status "200" stores orderId and continues. Cash on delivery, or a zero amount,
        // finishes at once with the success dialog.
        if (placeOrderResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
            orderId = placeOrderResponse.getResponse().getData().getOrderId();

            if (paymentType == Constant.CASH_ON_DELIVERY) {
                showOrderSuccess();
            } else if (Float.parseFloat(orderParams.get("AMOUNT").replace(",", "")) <= 0) {
                showOrderSuccess();
            } else {

                // A saved card starts the 3-D Secure chain on secureRepository. The steps are:
                // enrollment, then REQUEST_CONFIRM_DETAIL, then HtmlCardFragment, then
                // onResult(paRes, status), then PROCESS_ACS_RESULT, then authorize, then
                // confirmCardOrder.
                if (Global.CARD != null) {
                    String token = Global.CARD.getToken();
                    secureProgressHud.setLabel(getString(R.string.please_wait));
                    secureProgressHud.show();

                    orderParams.put("ORDER_ID", orderId);
                    EnrollCardRequest enrollCardRequest = new EnrollCardRequest();
                    enrollCardRequest.setApiOperation("CHECK_3DS_ENROLLMENT");

                    EnrollCardRequest.DSecure dSecure = new EnrollCardRequest.DSecure();
                    EnrollCardRequest.AuthenticationRedirect authenticationRedirect = new EnrollCardRequest.AuthenticationRedirect();
                    authenticationRedirect.setResponseUrl("https://admin.merchant.example/services/payment/redirect");
                    dSecure.setAuthenticationRedirect(authenticationRedirect);
                    enrollCardRequest.set3DSecure(dSecure);

                    EnrollCardRequest.SourceOfFunds sourceOfFunds = new EnrollCardRequest.SourceOfFunds();
                    sourceOfFunds.setToken(token);
                    enrollCardRequest.setSourceOfFunds(sourceOfFunds);

                    EnrollCardRequest.Order order = new EnrollCardRequest.Order();
                    order.setAmount(orderParams.get("AMOUNT"));
                    order.setCurrency("PKR");
                    enrollCardRequest.setOrder(order);

                    // The 3-D Secure id is "EM" plus the order id. authorizeCard and
                    // processAcsResult rebuild the same id from ORDER_ID, so that key must not
                    // change during the chain.
                    String secureId = "EM" + orderParams.get("ORDER_ID");
                    AddressApi service = ApiServiceProvider.getApiService();
                    service.enrollDSecure(Utility.getAuthentication(service.enrollDSecure("", secureId, enrollCardRequest).request()), secureId, enrollCardRequest).enqueue(new ConfirmDetailCallback(secureRepository));
                } else {
                    // A new card opens CardListFragment, which answers through this fragment's
                    // CardListListener methods. Each payment screen is added over the checkout
                    // with commitAllowingStateLoss, because this runs from a network callback.
                    if (paymentType == Constant.CREDIT_CARD) {
                        CardListFragment cardFragment = new CardListFragment();
                        cardFragment.listener = this;

                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.addToBackStack("CartFragment");
                        fragmentTransaction.add(R.id.frameLayout, cardFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else if (paymentType == Constant.CHECKOUT_PAY) {
                        // CHECKOUT_PAY passes the order id to CardDetailFragment, which reports
                        // back through CardDetailListener.
                        String orderIdStr = placeOrderResponse.getResponse().getData().getOrderId();

                        CardDetailFragment cardDetailFragment = new CardDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_ID", orderIdStr);
                        cardDetailFragment.setArguments(bundle);
                        cardDetailFragment.listener = this;

                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.addToBackStack("CartFragment");
                        fragmentTransaction.add(R.id.frameLayout, cardDetailFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else if (paymentType == Constant.PAY_2M) {
                        // The Pay2M page URL carries the order id, the terminal id resource, the
                        // comma-free amount and the currency. A boolean resource picks the host.
                        // The result returns through onResult with the PAY_2M type.
                        String url = (getResources().getBoolean(R.bool.pay2m_live) ? "https://vistamoney.info/" : "https://test.paymentsbox.net/") + "paymentgateway-external/checkoutvista.xhtml?trackId=" + orderId + "&terminalId=" + getString(R.string.pay_2m_terminal_id) + "&amount=" + Float.parseFloat(orderParams.get("AMOUNT").replace(",", "")) + "&currency=" + Utility.getDefaultLanguageValue(Global.RESTAURANT.getCurrency_symbol());
                        WebPaymentFragment paymentFragment = WebPaymentFragment.newInstance(url, Constant.PAY_2M);
                        paymentFragment.listener = this;

                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.addToBackStack("CartFragment");
                        fragmentTransaction.add(R.id.frameLayout, paymentFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else if (paymentType == Constant.HBL_PAY) {
                        // The HBL page is loaded from the API base URL with the order id. Its
                        // result only decides between the success dialog and the error toast.
                        String url = ApiServiceProvider.getBaseUrl() + "hbl/makePayment?orderId=" + orderId;
                        WebPaymentFragment paymentFragment = WebPaymentFragment.newInstance(url, Constant.HBL_PAY);
                        paymentFragment.listener = this;

                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.addToBackStack("CartFragment");
                        fragmentTransaction.add(R.id.frameLayout, paymentFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else if (paymentType == Constant.GOOGLE_PAY) {
                        // Launches the Google Pay sheet with a fixed final price and currency. The
                        // activity result is rebroadcast on "EVENT_UPDATE" and handled by
                        // cartReceiver.
                        GooglePayUtil.getGooglePay(getActivity()).requestPayment(TransactionInfo.newBuilder()
                                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                .setTotalPrice("1")
                                .setCurrencyCode("USD")
                                .build(), GooglePayUtil.LOAD_PAYMENT_DATA_REQUEST_CODE);
                    } else if (paymentType == Constant.QPAY) {
                        // QPAY sends the comma-free amount as a BigDecimal, with orderId as both
                        // reference and description, and the city of the selected geofence as both
                        // city and state.
                        QpaySdk qPayClient = new QpaySdk(getActivity());

                        qPayClient.setCurrency(Utility.getDefaultLanguageValue(Global.RESTAURANT.getCurrency_symbol()));
                        qPayClient.setCountry("QA");
                        qPayClient.setCity(Utility.getDefaultLanguageValue(Global.SELECTED_GEOFENCE.getCity()));
                        qPayClient.setState(Utility.getDefaultLanguageValue(Global.SELECTED_GEOFENCE.getCity()));
                        qPayClient.setAddress(addressText.getText().toString());
                        qPayClient.setEmail(Global.EMAIL);
                        qPayClient.setName(Global.USERNAME);
                        qPayClient.setPhone(Global.CONTACT_NUM);
                        qPayClient.setAmount(BigDecimal.valueOf(Float.parseFloat(orderParams.get("AMOUNT").replace(",", ""))));
                        qPayClient.setReferenceId(orderId);
                        qPayClient.setDescription(orderId);
                        qPayClient.setGatewayId("YOUR_QPAY_GATEWAY_ID");
                        qPayClient.setSecretKey("YOUR_QPAY_SECRET_KEY");
                        qPayClient.setMode("Test");
                        qPayClient.doPayment();
                    } else if (paymentType == Constant.CCAVENUE_PAY) {
                        String name = Global.USERNAME;
                        String contact = Global.CONTACT_NUM;
                        String email = Global.EMAIL;
                        // Guests supply their typed name and number, plus an email built from the
                        // full number.
                        if (TextUtils.isEmpty(Global.SESSION)) {
                            name = nameInput.getText().toString();
                            contact = countryPicker.getFullNumberWithPlus();
                            email = countryPicker.getFullNumber() + "@guest.example";
                        }

                        MerchantDetails details = new MerchantDetails();
                        details.setAccess_code("YOUR_CCAVENUE_ACCESS_CODE");
                        details.setMerchant_id("YOUR_CCAVENUE_MERCHANT_ID");

                        details.setCurrency(Utility.getDefaultLanguageValue(Global.RESTAURANT.getCurrency_symbol()));
                        details.setAmount(orderParams.get("AMOUNT").replace(",", ""));
                        details.setRedirect_url("https://merchantv2.merchant.example/external/v1/ccavResponseHandler");
                        details.setCancel_url("https://merchantv2.merchant.example/external/v1/ccavResponseHandler");
                        details.setRsa_url("https://merchantv2.merchant.example/external/v1/getRsa");

                        details.setOrder_id(orderId);
                        details.setCCAvenue_promo(false);
                        details.setPromo_code("");

                        details.setCustomer_id(contact.replace("+", ""));
                        details.setShow_addr(false);
                        details.setAdd1("Param 1");
                        details.setAdd2("Param 2");
                        details.setAdd3("Param 3");
                        details.setAdd4("Param 4");
                        details.setAdd5("Param 5");

                        BillingAddress billing = new BillingAddress();
                        billing.setName(name);
                        billing.setAddress(addressText.getText().toString());
                        billing.setCountry(restaurant.getRestaurantBranches().get(branchIndex).getCountry());
                        billing.setState(restaurant.getRestaurantBranches().get(branchIndex).getState());
                        billing.setCity(restaurant.getRestaurantBranches().get(branchIndex).getCity());
                        billing.setTelephone(contact);
                        billing.setEmail(email);

                        ShippingAddress shipping = new ShippingAddress();
                        shipping.setName(name);
                        shipping.setAddress(addressText.getText().toString());
                        shipping.setCountry(restaurant.getRestaurantBranches().get(branchIndex).getCountry());
                        shipping.setState(restaurant.getRestaurantBranches().get(branchIndex).getState());
                        shipping.setCity(restaurant.getRestaurantBranches().get(branchIndex).getCity());
                        shipping.setTelephone(contact);

                        // The shared manager gets this fragment as listener, and CustomModel
                        // forwards SDK state through CCAvenueStateForwarder, so the outcome
                        // reaches stateChanged.
                        if (CCAvenueManager.instance == null) {
                            CCAvenueManager.instance = new CCAvenueManager();
                        }
                        CCAvenueManager manager = CCAvenueManager.instance;
                        manager.listener = this;
                        CustomModel.getInstance().setListener(new CCAvenueStateForwarder(manager, this));

                        Intent paymentIntent = new Intent(getContext(), PaymentOptions.class);
                        paymentIntent.putExtra("merchant", details);
                        paymentIntent.putExtra("billing", billing);
                        paymentIntent.putExtra("shipping", shipping);
                        startActivity(paymentIntent);
                    } else if (paymentType == Constant.TAP_PAY_DIRECT) {
                        // TAP_PAY_DIRECT hands order id, name, contact and the displayed address
                        // to ThirdPartyPaymentFragment, which answers through ThirdPartyListener.
                        String name = Global.USERNAME;
                        String contact = Global.CONTACT_NUM;
                        if (TextUtils.isEmpty(Global.SESSION)) {
                            name = nameInput.getText().toString();
                            contact = countryPicker.getFullNumberWithPlus();
                        }
                        String address = addressText.getText().toString();

                        ThirdPartyPaymentFragment paymentFragment = new ThirdPartyPaymentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_ID", orderId);
                        bundle.putString("NAME", name);
                        bundle.putString("CONTACT", contact);
                        bundle.putString("ADDRESS", address);
                        paymentFragment.setArguments(bundle);
                        paymentFragment.listener = this;

                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.addToBackStack("CartFragment");
                        fragmentTransaction.add(R.id.frameLayout, paymentFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        // Every other payment type asks for an 11-digit numeric mobile account.
                        // Three types set their own heading and text; any other keeps the layout's
                        // text.
                        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forgot_password, null);
                        AlertDialog accountDialog = new AlertDialog.Builder(getActivity())
                                .setView(layoutView)
                                .setCancelable(false)
                                .create();
                        accountDialog.show();

                        TextView headingText = layoutView.findViewById(R.id.text_heading);
                        TextView descriptionText = layoutView.findViewById(R.id.text_description);
                        TextView positiveBtn = layoutView.findViewById(R.id.btn_submit);
                        TextView negativeBtn = layoutView.findViewById(R.id.btn_cancel);
                        TextView noteText = layoutView.findViewById(R.id.text_note);
                        EditText accountInput = layoutView.findViewById(R.id.text_email_add);

                        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                        noteText.setVisibility(View.VISIBLE);
                        if (paymentType == Constant.JAZZ_CASH_MOBILE_ACCOUNT) {
                            headingText.setText(R.string.jazz_cash_mobile_account);
                            descriptionText.setText(R.string.enter_your_jazz_cash_mobile_account_number_here);
                        } else if (paymentType == Constant.SIM_SIM_FINGA) {
                            headingText.setText(R.string.sim_sim_mobile_wallet);
                            descriptionText.setText(R.string.enter_your_sim_sim_mobile_wallet_number_here);
                        } else if (paymentType == Constant.EASY_PAISA_MOBILE_ACCOUNT) {
                            headingText.setText(R.string.easy_paisa_mobile_wallet);
                            descriptionText.setText("Enter your EasyPaisa mobile account number here");
                        }

                        accountInput.setHint(getString(R.string.format) + ": 03xxxxxxxxx");
                        positiveBtn.setText(R.string.proceed);

                        // Submit goes to MobileAccountSubmitListener with the input, orderId and
                        // dialog; cancel goes to WalletNumberClickListener with orderId and
                        // dialog.
                        positiveBtn.setOnClickListener(new MobileAccountSubmitListener(this, accountInput, orderId, accountDialog));
                        negativeBtn.setOnClickListener(new WalletNumberClickListener(this, orderId, accountDialog));
                    }
                }
            }
        } else {
            // A non-200 reply shows the server message, and orderId keeps its previous value.
            Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(placeOrderResponse.getResponse().getMsg()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reapplies a stored promo after the cart changes. If the new subtotal falls below the promo
     * minimum, the promo is dropped silently. Otherwise the amount is recomputed: 15% of 400 is
     * 60, so a cap of 50 gives 50.
     */
    public final void applyPromo(PromoDetailResponse response) {
        float minOrderAmount = Float.parseFloat(response.getResponse().getData().getMin_order_amount());
        float subTotal = Float.parseFloat(subTotalText.getText().toString().replace(",", ""));

        if (minOrderAmount > subTotal) {
            promoInput.setText("");
            discountText.setText("0.00");
            cashBackText.setText("0.00");
            discountLayout.setVisibility(View.GONE);
            cashBackLayout.setVisibility(View.GONE);
            updateTotals();
            appliedPromo = null;
        } else {
            TextView textView;
            // promo_type "1" is cash-back. It is written to cashBackText, which updateTotals does
            // not subtract, and placeOrder sends it as wallet credit to add. Any other type is a
            // discount taken off the total.
            if (response.getResponse().getData().getPromo_type().equalsIgnoreCase("1")) {
                textView = cashBackText;
            } else {
                textView = discountText;
            }

            float price = Float.parseFloat(response.getResponse().getData().getDiscount_price());
            if (price > 0) {
                textView.setText(Utility.formatNumber(Float.parseFloat(response.getResponse().getData().getDiscount_price())));
            } else {

                float totalDiscount = Float.parseFloat(response.getResponse().getData().getDiscount_percent()) * subTotal / 100;
                float maxDiscount = Float.parseFloat(response.getResponse().getData().getMax_discount_amount());

                if (totalDiscount > maxDiscount) {
                    textView.setText(Utility.formatNumber(maxDiscount));
                } else {
                    textView.setText(Utility.formatNumber(totalDiscount));
                }
            }
            updateTotals();
        }
    }

    @Override
    public void onCartChanged() {
        // The promo is reapplied after updateTotals, because applyPromo reads the refreshed
        // subtotal text.
        updateTotals();
        if (appliedPromo != null) {
            applyPromo(appliedPromo);
        }
        updateCardDiscount(false);

        if (refreshListener != null) {
            refreshListener.onCartRefresh();
        }
    }

    @Override
    public void onSessionResult(String sessionId, boolean isSuccess) {
        // A successful card-entry session is checked for 3-D Secure enrollment with its session
        // id. ORDER_ID and SESSION_ID are stored first, because later steps of handleCardResult
        // read them from orderParams.
        if (isSuccess) {
            secureProgressHud.setLabel(getString(R.string.please_wait));
            secureProgressHud.show();

            orderParams.put("ORDER_ID", orderId);
            orderParams.put("SESSION_ID", sessionId);
            ConfirmDetailRequest confirmDetailRequest = new ConfirmDetailRequest();
            confirmDetailRequest.setApiOperation("CHECK_3DS_ENROLLMENT");

            ConfirmDetailRequest.DSecure dSecure = new ConfirmDetailRequest.DSecure();
            ConfirmDetailRequest.AuthenticationRedirect authenticationRedirect = new ConfirmDetailRequest.AuthenticationRedirect();
            authenticationRedirect.setResponseUrl("https://admin.merchant.example/services/payment/redirect");
            dSecure.setAuthenticationRedirect(authenticationRedirect);
            confirmDetailRequest.set3DSecure(dSecure);

            ConfirmDetailRequest.Session session = new ConfirmDetailRequest.Session();
            session.setId(orderParams.get("SESSION_ID"));
            confirmDetailRequest.setSession(session);

            ConfirmDetailRequest.Order order = new ConfirmDetailRequest.Order();
            order.setAmount(orderParams.get("AMOUNT"));
            order.setCurrency("PKR");
            confirmDetailRequest.setOrder(order);

            String secureId = "EM" + orderParams.get("ORDER_ID");
            AddressApi service = ApiServiceProvider.getApiService();
            service.submitDSecure(Utility.getAuthentication(service.submitDSecure("", secureId, confirmDetailRequest).request()), secureId, confirmDetailRequest).enqueue(new ConfirmDetailCallback(secureRepository));
        } else {
            // A failed or cancelled session rejects the order already created.
            repository.rejectOrder(orderId, "Rejected by user at enter card detail screen.");
        }
    }

    public final void handlePromoDetail(PromoDetailResponse response) {
        // A non-200 reply shows the server's detail text, and nothing is applied.
        if (!response.getResponse().getStatus().equalsIgnoreCase("200")) {
            showMessage(Utility.getCurrentLanguageValue(response.getResponse().getData().getDetails()));
        } else {

            float minOrderAmount = Float.parseFloat(response.getResponse().getData().getMin_order_amount());
            float subTotal = Float.parseFloat(subTotalText.getText().toString().replace(",", ""));

            // An inclusion list wins; the exclusion list is checked only when no inclusion list is
            // sent. Example: restId "4,9" with RESTAURANT_ID "9" passes, while "12" is refused.
            // Entries are split on commas without trimming.
            if (!TextUtils.isEmpty(response.getResponse().getData().getRestId())) {
                String[] ids = response.getResponse().getData().getRestId().split(",");
                if (!new ArrayList<>(Arrays.asList(ids)).contains(orderParams.get("RESTAURANT_ID"))) {
                    showMessage(getString(R.string.promo_not_applicable_on_this_restaurant));
                    return;
                }
            } else if (!TextUtils.isEmpty(response.getResponse().getData().getExcluded_restIds())) {
                String[] ids = response.getResponse().getData().getExcluded_restIds().split(",");
                if (new ArrayList<>(Arrays.asList(ids)).contains(orderParams.get("RESTAURANT_ID"))) {
                    showMessage(getString(R.string.promo_not_applicable_on_this_restaurant));
                    return;
                }
            }

            if (minOrderAmount > subTotal) {
                showMessage(getString(R.string.minimum_order_amount_to_use_this_promo_is) + " " + Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + String.valueOf(minOrderAmount));
            } else {

                TextView textView;
                if (response.getResponse().getData().getPromo_type().equalsIgnoreCase("1")) {
                    textView = cashBackText;
                } else {
                    textView = discountText;
                }

                float price = Float.parseFloat(response.getResponse().getData().getDiscount_price());
                if (price > 0) {
                    textView.setText(Utility.formatNumber(response.getResponse().getData().getDiscount_price()));
                } else {

                    float totalDiscount = Float.parseFloat(response.getResponse().getData().getDiscount_percent()) * subTotal / 100;
                    float maxDiscount = Float.parseFloat(response.getResponse().getData().getMax_discount_amount());

                    if (totalDiscount > maxDiscount) {
                        textView.setText(Utility.formatNumber(maxDiscount));
                    } else {
                        textView.setText(Utility.formatNumber(totalDiscount));
                    }
                }

                // A promo and a card discount are exclusive, so the card discount is cleared here.
                // The promo's free dishes replace any previous ones.
                cardDiscountLayout.setVisibility(View.GONE);
                cardDiscountText.setText("0");
                ArrayList<Dishes> dishes = response.getResponse().getData().getDishes();
                promoAdapter.dishes.clear();
                if (dishes != null) {
                    promoAdapter.dishes.addAll(dishes);
                }
                promoAdapter.notifyDataSetChanged();
                updateTotals();

                if (response.getResponse().getData().getPromo_type().equalsIgnoreCase("1")) {
                    cashBackLayout.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.VISIBLE);
                }
                // appliedPromo is set only after every check has passed, and after updateTotals.
                appliedPromo = response;
            }
        }
    }

    public final void handlePromoUse(PromoUseResponse response) {
        // A non-200 reply means the code could not be used. Everything is cleared and the order is
        // not sent. On success the spinner stays up into placeOrder and is dismissed by
        // REQUEST_PLACE_ORDER.
        if (!response.getResponse().getStatus().equalsIgnoreCase("200")) {
            discountText.setText("0");
            cashBackText.setText("0");
            promoInput.setText("");
            discountLayout.setVisibility(View.GONE);
            cashBackLayout.setVisibility(View.GONE);
            updateTotals();
            appliedPromo = null;
            progressHud.dismiss();
            Toast.makeText(getActivity(), R.string.code_already_used, Toast.LENGTH_LONG).show();
        } else {
            placeOrder(null);
        }
    }

    /**
     * Authorizes with a card token, either a saved card's token or one just created, against the
     * "EM" plus ORDER_ID 3-D Secure id. The reply is REQUEST_AUTHORIZE_PAYMENT in
     * handleCardResult.
     */
    public final void authorizeCard(String token) {
        secureProgressHud.setLabel(getString(R.string.authorizing));
        secureProgressHud.show();

        AuthorizeRequest authorizeRequest = new AuthorizeRequest();
        authorizeRequest.set3DSecureId("EM" + orderParams.get("ORDER_ID"));
        authorizeRequest.setApiOperation("AUTHORIZE");

        AuthorizeRequest.SourceOfFunds sourceOfFunds = new AuthorizeRequest.SourceOfFunds();
        sourceOfFunds.setToken(token);
        authorizeRequest.setSourceOfFunds(sourceOfFunds);

        AuthorizeRequest.Order order = new AuthorizeRequest.Order();
        order.setAmount(orderParams.get("AMOUNT"));
        order.setCurrency("PKR");
        authorizeRequest.setOrder(order);

        AddressApi service = ApiServiceProvider.getApiService();
        service.authorizePayment(Utility.getAuthentication(service.authorizePayment("", orderId, "1", authorizeRequest).request()), orderId, "1", authorizeRequest).enqueue(new AuthorizeCallback(secureRepository));
    }

    @Override
    public void onAddressSaved(ArrayList<AddressData> addressList) {
        // Delivery time, charge and minimum come from the first geofence of
        // Global.SELECTED_GEOFENCE, and the address from the first list entry. House number,
        // street and address text are joined with the address splitter string.
        orderParams.put("DELIVERY_TIME", Global.SELECTED_GEOFENCE.getGeofences().get(0).getMax_delivery_time());
        orderParams.put("DELIVERY_CHARGE", Global.SELECTED_GEOFENCE.getGeofences().get(0).getDelivery_charges());
        orderParams.put("MIN_ORDER", Global.SELECTED_GEOFENCE.getGeofences().get(0).getMin_order());
        orderParams.put("DELIVERY_ADDRESS", addressList.get(0).getHouseNum() + getString(R.string.address_splitter) + addressList.get(0).getStreet() + getString(R.string.address_splitter) + addressList.get(0).getAddressText());
        orderParams.put("DELIVERY_ADDRESS_ID", addressList.get(0).getId());
        orderParams.put("DELIVERY_ADDRESS_LAT", addressList.get(0).getLat());
        orderParams.put("DELIVERY_ADDRESS_LNG", addressList.get(0).getLong_());

        changeAddressButton.setText(R.string.change);
        addressText.setText(orderParams.get("DELIVERY_ADDRESS").replace(getString(R.string.address_splitter), ", "));
        deliveryChargeText.setText(Utility.formatNumber(orderParams.get("DELIVERY_CHARGE")));
        updateTotals();
    }

    @Override
    public void onResult(int requestCode, Object response) {
        // Replies that arrive after the fragment is detached are dropped.
        if (getActivity() == null) {
            return;
        }

        switch (requestCode) {
            case Constant.REQUEST_FAILED:
                try {
                    progressHud.dismiss();
                    // For REQUEST_FAILED the response is expected to be a message string; any
                    // other type falls into the catch and shows CATCH_ERROR.
                    Toast.makeText(getActivity(), (String) response, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_GET_ADDRESS:
                try {
                    // A null reply or an empty address list just restores the address button. A
                    // successful list is parsed into Global.ADDRESS_LIST and passed to
                    // RestaurantBranchTask.
                    if (response == null) {
                        addressLoader.setVisibility(View.GONE);
                        changeAddressButton.setVisibility(View.VISIBLE);
                    } else {
                        GetAddressResponse addressResponse = (GetAddressResponse) response;

                        if (addressResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                            JsonElement element = new Gson().toJsonTree(addressResponse.getResponse().getData());
                            Global.ADDRESS_LIST = new AddressParser().parse(element);

                            if (Global.ADDRESS_LIST.size() > 0) {
                                new RestaurantBranchTask(this, Global.ADDRESS_LIST).execute();
                            } else {
                                addressLoader.setVisibility(View.GONE);
                                changeAddressButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            addressLoader.setVisibility(View.GONE);
                            changeAddressButton.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_WALLET_DATA:
                try {
                    WalletResponse walletResponse = (WalletResponse) response;
                    walletLoader.hide();
                    // walletBalance keeps its old value on a non-200 reply. The switch is enabled
                    // only for a positive balance, and the balance is shown in the restaurant's
                    // currency.
                    if (walletResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        walletBalance = Double.parseDouble(walletResponse.getResponse().getData().getWallet_balance());
                    }

                    if (walletBalance > 0) {
                        walletSwitch.setEnabled(true);
                    }

                    walletText.setText(TextUtils.concat(Utility.getCurrentLanguageValue(restaurant.getCurrency_symbol()) + " " + Utility.formatNumber(walletBalance)));
                    walletText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_CARD_LIST:
                try {
                    CardResponse cardResponse = (CardResponse) response;
                    // A 200 reply replaces the global saved-card list.
                    if (cardResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        Global.CARD_LIST = new ArrayList<>();
                        Global.CARD_LIST.addAll(cardResponse.getResponse().getData());
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_RESTAURANT_POINT:
                try {
                    LoyaltyResponse loyaltyResponse = (LoyaltyResponse) response;
                    loyaltyLoader.hide();
                    if (loyaltyResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // Only the first entry's points are used, and the switch is enabled only
                        // for a positive value.
                        loyaltyPoints = Double.parseDouble(loyaltyResponse.getResponse().getData().get(0).getPoints());
                    }

                    if (loyaltyPoints > 0) {
                        loyaltySwitch.setEnabled(true);
                    }

                    loyaltyText.setText(TextUtils.concat(Utility.formatNumber(loyaltyPoints), " ", getString(R.string.points)));
                    loyaltyText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_TPDIRECT:
                try {
                    TpDirectResponse tpDirectResponse = (TpDirectResponse) response;

                    // A status of "0" confirms through onAuthorizationToken with the bank
                    // transaction id. Any other status shows the SDK message and rejects the
                    // order.
                    if (tpDirectResponse.getStatus().equalsIgnoreCase("0")) {
                        onAuthorizationToken(new Gson().toJson(tpDirectResponse), tpDirectResponse.getBank_transaction_id());
                    } else {
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), tpDirectResponse.getMsg(), Toast.LENGTH_LONG).show();
                        repository.rejectOrder(orderId, "Tappay Response: " + tpDirectResponse.getMsg());
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_CARD_DISCOUNT:
                try {
                    progressHud.dismiss();
                    CardDiscountResponse discountResponse = (CardDiscountResponse) response;

                    if (discountResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // Replaces the offer list and applies it at once with toasts, so a saved
                        // or typed card shows its discount right after the offers arrive.
                        cardDiscounts = discountResponse.getResponse().getData();
                        updateCardDiscount(true);
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_PAYMENT_METHOD:
                try {
                    PaymentMethodResponse methodResponse = (PaymentMethodResponse) response;

                    if (methodResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // A non-200 reply falls back to adding cash on delivery to the current
                        // list. A branch pay type of "2" then removes cash again.
                        paymentMethods = methodResponse.getResponse().getData().getPaymentMethods();
                    } else {
                        paymentMethods.add(Constant.CASH_ON_DELIVERY);
                    }

                    if (restaurant.getRestaurantBranches().get(branchIndex).getPayType().equalsIgnoreCase("2")) {
                        paymentMethods.remove(Integer.valueOf(Constant.CASH_ON_DELIVERY));
                    }

                    progressHud.dismiss();
                    PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(getActivity());
                    paymentMethodDialog.listener = this;
                    paymentMethodDialog.show(paymentMethods);
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_JAZZ_CASH_PAYMENT:
                try {
                    String responseUrl = (String) response;

                    if (responseUrl.equalsIgnoreCase(Constant.NETWORK_ERROR)) {
                        repository.rejectOrder(orderId, "Network Error");
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), responseUrl, Toast.LENGTH_LONG).show();
                    } else if (responseUrl.equalsIgnoreCase("")) {
                        repository.rejectOrder(orderId, "Null response of jazz cash payment");
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), "Sorry, we couldn't connect to the jazz cash server at the moment.", Toast.LENGTH_LONG).show();
                    } else {
                        // The reply is pipe-separated, and field index 6 decides the outcome.
                        // Example: "a|b|c|d|e|f|000" confirms. Codes "000", "121" and "200" are
                        // accepted; fewer than seven fields, or any other code, rejects the order.
                        String[] responseArray = responseUrl.split("\\|");
                        if (responseArray.length >= 7 && (responseArray[6].equalsIgnoreCase("000") || responseArray[6].equalsIgnoreCase("121") || responseArray[6].equalsIgnoreCase("200"))) {
                            if (TextUtils.isEmpty(cardToken)) {
                                repository.confirmOrderWithoutCard(orderId, responseUrl, "Jazz Cash Response: " + responseUrl);
                            } else {
                                repository.confirmOrder(orderId, cardToken, responseUrl, "Jazz Cash Response: " + responseUrl);
                            }
                        } else {
                            repository.rejectOrder(orderId, "Jazz Cash Response: " + responseUrl);
                            progressHud.dismiss();
                            Toast.makeText(getActivity(), "Some error occurred in jazz cash payment process.", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_EASY_PAISA_INQUIRE_TRANSACTION:
                try {
                    EasyPaisaResponse easyPaisaResponse = (EasyPaisaResponse) response;

                    // Only a transaction status of "PAID" confirms; the transaction id becomes the
                    // payment reference.
                    if (!TextUtils.isEmpty(easyPaisaResponse.getTransactionStatus()) && easyPaisaResponse.getTransactionStatus().equalsIgnoreCase("PAID")) {
                        if (TextUtils.isEmpty(cardToken)) {
                            repository.confirmOrderWithoutCard(orderId, easyPaisaResponse.getTransactionId(), "Easy Paisa Response: " + easyPaisaResponse.getPaymentResponse() + " -- " + easyPaisaResponse.toString());
                        } else {
                            repository.confirmOrder(orderId, cardToken, easyPaisaResponse.getTransactionId(), "Easy Paisa Response: " + easyPaisaResponse.getPaymentResponse() + " -- " + easyPaisaResponse.toString());
                        }
                    } else {
                        repository.rejectOrder(orderId, "Easy Paisa Response: " + easyPaisaResponse.toString());
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), "Some error occurred in easypaisa payment process.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_EASY_PAISA_PAYMENT:
                try {
                    String resultString = (String) response;

                    if (resultString.equalsIgnoreCase(Constant.NETWORK_ERROR)) {
                        repository.rejectOrder(orderId, "Network Error");
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), resultString, Toast.LENGTH_LONG).show();
                    } else if (resultString.equalsIgnoreCase("")) {
                        repository.rejectOrder(orderId, "Null response of easy paisa payment");
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), "Sorry, we couldn't connect to the easypaisa server at the moment.", Toast.LENGTH_LONG).show();
                    } else {
                        // The reply is XML. A "ns2:responseCode" of "0000" sends the transactionId
                        // on through payEasyPaisa. A missing element throws and lands in the
                        // catch.
                        Document xmlDoc = Utility.loadXMLFromString(resultString);

                        if (xmlDoc.getElementsByTagName("ns2:responseCode").item(0).getTextContent().equalsIgnoreCase("0000")) {
                            String transId = xmlDoc.getElementsByTagName("transactionId").item(0).getTextContent();
                            repository.payEasyPaisa(orderId, resultString, transId);
                        } else {
                            repository.rejectOrder(orderId, "Easy Paisa Response: " + resultString);
                            progressHud.dismiss();
                            Toast.makeText(getActivity(), "Some error occurred in easypaisa payment process.", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_PLACE_ORDER:
                try {
                    // The general spinner is dismissed before routing, because each payment flow
                    // shows its own spinner or screen.
                    progressHud.dismiss();
                    handlePlaceOrder((PlaceOrderResponse) response);
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_CONFIRM_ORDER:
                try {
                    progressHud.dismiss();
                    ConfirmOrderResponse confirmOrderResponse = (ConfirmOrderResponse) response;
                    // A non-200 confirmation shows the contact-support dialog, since payment was
                    // already taken.
                    if (!confirmOrderResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        showPaymentFailedDialog();
                    } else {
                        showOrderSuccess();
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_VALIDATE_PROMO:
                try {
                    progressHud.dismiss();
                    handlePromoDetail((PromoDetailResponse) response);
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_USE_PROMO:
                try {
                    handlePromoUse((PromoUseResponse) response);
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_SEND_SMS:
                try {
                    progressHud.dismiss();
                    SendSmsResponse sendSmsResponse = (SendSmsResponse) response;

                    // A successful send opens the code dialog; a failure shows the server's detail
                    // text.
                    if (!sendSmsResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(sendSmsResponse.getResponse().getData().getDetails()), Toast.LENGTH_LONG).show();
                    } else {
                        showPhoneVerificationDialog();
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_VERIFY_OTP:
                try {
                    VerifyOtpResponse verifyOtpResponse = (VerifyOtpResponse) response;

                    if (!verifyOtpResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(verifyOtpResponse.getResponse().getMsg()), Toast.LENGTH_LONG).show();
                    } else {
                        // The spinner stays up while the order is sent with the verified token.
                        phoneDialog.dismiss();
                        placeOrder(verifyOtpResponse.getResponse().getToken());
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPaymentMethodSelected(boolean isCancelled, int type) {
        // A cancelled dialog changes nothing. Google Pay first needs READ_PHONE_STATE;
        // onRequestPermissionsResult calls this method again once it is granted.
        if (!isCancelled && getActivity() != null) {

            if (type == Constant.GOOGLE_PAY && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, GooglePayUtil.REQUEST_READ_PHONE_STATE);
            } else {

                // Any method other than cash uses the branch's online tax when it is positive.
                // Example: tax_percentage_online "5" with a card gives "5". Cash falls back to the
                // branch rate as String.valueOf(float), such as "15.0", or to the restaurant tax.
                if (type != Constant.CASH_ON_DELIVERY && Float.parseFloat(restaurant.getRestaurantBranches().get(branchIndex).getTax_percentage_online()) > 0) {
                    taxPercent = restaurant.getRestaurantBranches().get(branchIndex).getTax_percentage_online();
                } else {
                    float value = Float.parseFloat(restaurant.getRestaurantBranches().get(branchIndex).getTaxPercentage());
                    if (value > 0) {
                        taxPercent = String.valueOf(value);
                    } else {
                        taxPercent = restaurant.getTax();
                    }
                }

                updateTaxLabel();
                if (type == Constant.CREDIT_CARD) {
                    cardSaveLayout.setVisibility(View.VISIBLE);
                } else {
                    cardSaveLayout.setVisibility(View.GONE);
                }
                // Each new choice clears the save-card tick, the saved card, the typed BIN and any
                // card discount before totals are recomputed.
                cardSaveCheck.setChecked(false, false);
                orderParams.put("CARD_CHECK", "0");

                paymentType = type;

                paymentText.setText(Constant.methodMap.get(type));
                cashIcon.setImageResource(Constant.iconMap.get(type));
                orderParams.put("PAY_TYPE", String.valueOf(type));

                Global.CARD = null;
                manualCardBin = "";
                cardDiscountLayout.setVisibility(View.GONE);
                cardDiscountText.setText("0");
                updateTotals();
            }
        }
    }

    @Override
    public void onSavedCardSelected(CardResponse.Data card) {
        // A null card means a new card. Payment is set to credit card with the save option shown;
        // a non-null card goes through selectSavedCard.
        if (card == null) {
            cardSaveCheck.setChecked(false, false);
            cardSaveLayout.setVisibility(View.VISIBLE);
            orderParams.put("CARD_CHECK", "0");
            paymentType = Constant.CREDIT_CARD;
            paymentText.setText(Constant.methodMap.get(Constant.CREDIT_CARD));
            cashIcon.setImageResource(Constant.iconMap.get(paymentType));
            orderParams.put("PAY_TYPE", String.valueOf(paymentType));
            Global.CARD = null;
            cardDiscountLayout.setVisibility(View.GONE);
            cardDiscountText.setText("0");
            updateTotals();
        } else {
            selectSavedCard(card);
        }
        // The typed BIN is cleared and the offers are fetched again for the current cart sections.
        manualCardBin = "";

        int restaurantId = Integer.parseInt(restaurant.getId());
        int branchId = Integer.parseInt(restaurant.getRestaurantBranches().get(branchIndex).getId());
        String sectionIds = getCartSectionIds();
        AddressApi service = ApiServiceProvider.getApiService();
        service.getCardDiscounts(Utility.getAuthentication(service.getCardDiscounts("", restaurantId, branchId, sectionIds).request()), restaurantId, branchId, sectionIds).enqueue(new CardDiscountCallback(repository));
    }

    @Override
    public void onResult(String paRes, boolean status) {
        // On success, the ACS result is sent for processing, with the reply arriving as
        // REQUEST_PROCESS_RESULT. An empty result, or the user leaving the page, rejects the
        // order.
        if (status) {
            if (!TextUtils.isEmpty(paRes)) {
                secureProgressHud.setLabel(getString(R.string.processing_result));
                secureProgressHud.show();

                ProcessResultRequest resultRequest = new ProcessResultRequest();
                resultRequest.setApiOperation("PROCESS_ACS_RESULT");

                ProcessResultRequest.DSecure dSecure = new ProcessResultRequest.DSecure();
                dSecure.setPaRes(paRes);
                resultRequest.set3DSecure(dSecure);

                String secureId = "EM" + orderParams.get("ORDER_ID");
                AddressApi service = ApiServiceProvider.getApiService();
                service.processAcsResult(Utility.getAuthentication(service.processAcsResult("", secureId, resultRequest).request()), secureId, resultRequest).enqueue(new ProcessResultCallback(secureRepository));
            } else {
                repository.rejectOrder(orderId, "Failed at PaRes screen.");
                Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
            }
        } else {
            repository.rejectOrder(orderId, "Rejected by user at Pares screen.");
        }
    }

    /**
     * Static handler for every card-chain reply, taking the fragment explicitly. In each case an
     * exception clears cardSaveRequest, rejects the order, dismisses the spinner and shows a
     * generic error.
     */
    public static void handleCardResult(CheckoutFragment fragment, int requestCode, Object response) {
        if (fragment.getActivity() != null) {
            switch (requestCode) {
                case Constant.REQUEST_FAILED:
                    try {
                        fragment.cardSaveRequest = null;
                        fragment.secureProgressHud.dismiss();
                        // Once authorization has been given, a failed request shows the
                        // contact-support dialog instead of the raw message.
                        if (fragment.paymentAuthorized) {
                            fragment.showPaymentFailedDialog();
                        } else {
                            Toast.makeText(fragment.getActivity(), (String) response, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        fragment.cardSaveRequest = null;
                        fragment.repository.rejectOrder(fragment.orderId, "Failed due to exception in processing request " + String.valueOf(requestCode));
                        fragment.secureProgressHud.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case Constant.REQUEST_CONFIRM_ORDER:
                    try {
                        fragment.secureProgressHud.dismiss();
                        ConfirmOrderResponse confirmOrderResponse = (ConfirmOrderResponse) response;
                        if (!confirmOrderResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                            fragment.showPaymentFailedDialog();
                        } else {
                            // The card is saved only after confirmation succeeds, and the save
                            // reply goes to the general repository.
                            CardSaveRequest saveRequest = fragment.cardSaveRequest;
                            if (saveRequest != null) {
                                AddressApi service = ApiServiceProvider.getApiService();
                                service.addCardToken(Utility.getAuthentication(service.addCardToken("", saveRequest).request()), saveRequest).enqueue(new ResponseCallback(fragment.repository));
                            }
                            fragment.showOrderSuccess();
                        }
                    } catch (Exception e) {
                        fragment.cardSaveRequest = null;
                        fragment.repository.rejectOrder(fragment.orderId, "Failed due to exception in processing request " + String.valueOf(requestCode));
                        fragment.secureProgressHud.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case Constant.REQUEST_CONFIRM_DETAIL:
                    try {
                        fragment.secureProgressHud.dismiss();

                        ConfirmDetailResponse detailResponse = (ConfirmDetailResponse) response;
                        // Continues only when the nested HTML body exists and the gateway
                        // recommends PROCEED. The HTML is then shown in HtmlCardFragment, whose
                        // result comes back to onResult(paRes, status).
                        if (detailResponse != null && detailResponse.get3DSecure() != null && detailResponse.get3DSecure().getAuthenticationRedirect() != null && detailResponse.get3DSecure().getAuthenticationRedirect().getSimple() != null && !TextUtils.isEmpty(detailResponse.get3DSecure().getAuthenticationRedirect().getSimple().getHtmlBodyContent()) && detailResponse.getResponse() != null && !TextUtils.isEmpty(detailResponse.getResponse().getGatewayRecommendation()) && detailResponse.getResponse().getGatewayRecommendation().equalsIgnoreCase("PROCEED")) {

                            String responseHtml = detailResponse.get3DSecure().getAuthenticationRedirect().getSimple().getHtmlBodyContent();
                            HtmlCardFragment htmlFragment = new HtmlCardFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("HTML", responseHtml);
                            htmlFragment.setArguments(bundle);
                            htmlFragment.listener = fragment;

                            FragmentManager fragmentManager = fragment.getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack("CartFragment");
                            fragmentTransaction.add(R.id.frameLayout, htmlFragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            fragment.repository.rejectOrder(fragment.orderId, "Failed at Check 3DS Enrollment screen -- " + new Gson().toJson(detailResponse));
                            Toast.makeText(fragment.getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        fragment.cardSaveRequest = null;
                        fragment.repository.rejectOrder(fragment.orderId, "Failed due to exception in processing request " + String.valueOf(requestCode));
                        fragment.secureProgressHud.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case Constant.REQUEST_PROCESS_RESULT:
                    try {
                        ProcessResultResponse resultResponse = (ProcessResultResponse) response;

                        // Continues only on PROCEED with a PaRes status of "A" or "Y". A saved
                        // card is authorized with its token. A ticked save box first creates a
                        // token from the session, then authorizes with it. Otherwise the session
                        // is authorized without a token.
                        if (resultResponse != null && resultResponse.getResponse() != null && !TextUtils.isEmpty(resultResponse.getResponse().getGatewayRecommendation()) && resultResponse.getResponse().getGatewayRecommendation().equalsIgnoreCase("PROCEED") && resultResponse.get3DSecure() != null && !TextUtils.isEmpty(resultResponse.get3DSecure().getPaResStatus()) && (resultResponse.get3DSecure().getPaResStatus().equalsIgnoreCase("A") || resultResponse.get3DSecure().getPaResStatus().equalsIgnoreCase("Y"))) {
                            if (Global.CARD != null) {
                                fragment.authorizeCard(Global.CARD.getToken());
                            } else if (fragment.cardSaveCheck.isChecked()) {
                                fragment.secureProgressHud.setLabel(fragment.getString(R.string.creating_token));
                                CreateTokenRequest request = new CreateTokenRequest();
                                CreateTokenRequest.Session session = new CreateTokenRequest.Session();
                                session.setId(fragment.orderParams.get("SESSION_ID"));
                                request.setSession(session);
                                CreateTokenRequest.SourceOfFunds sourceOfFunds = new CreateTokenRequest.SourceOfFunds();
                                sourceOfFunds.setType("CARD");
                                request.setSourceOfFunds(sourceOfFunds);

                                AddressApi service = ApiServiceProvider.getApiService();
                                service.createToken(Utility.getAuthentication(service.createToken("", request).request()), request).enqueue(new CreateTokenCallback(fragment.secureRepository));
                            } else {
                                fragment.secureProgressHud.setLabel(fragment.getString(R.string.authorizing));
                                AuthorizeWithoutTokenRequest authorizeWithoutTokenRequest = new AuthorizeWithoutTokenRequest();
                                authorizeWithoutTokenRequest.set3DSecureId("EM" + fragment.orderParams.get("ORDER_ID"));
                                authorizeWithoutTokenRequest.setApiOperation("AUTHORIZE");

                                AuthorizeWithoutTokenRequest.SourceOfFunds sourceOfFunds = new AuthorizeWithoutTokenRequest.SourceOfFunds();
                                sourceOfFunds.setType("CARD");
                                authorizeWithoutTokenRequest.setSourceOfFunds(sourceOfFunds);

                                AuthorizeWithoutTokenRequest.Session session = new AuthorizeWithoutTokenRequest.Session();
                                session.setId(fragment.orderParams.get("SESSION_ID"));
                                authorizeWithoutTokenRequest.setSession(session);

                                AuthorizeWithoutTokenRequest.Order order = new AuthorizeWithoutTokenRequest.Order();
                                order.setAmount(fragment.orderParams.get("AMOUNT"));
                                order.setCurrency("PKR");
                                authorizeWithoutTokenRequest.setOrder(order);

                                String currentOrderId = fragment.orderParams.get("ORDER_ID");
                                AddressApi service = ApiServiceProvider.getApiService();
                                service.authorizePaymentWithoutToken(Utility.getAuthentication(service.authorizePaymentWithoutToken("", currentOrderId, "1", authorizeWithoutTokenRequest).request()), currentOrderId, "1", authorizeWithoutTokenRequest).enqueue(new AuthorizeCallback(fragment.secureRepository));
                            }
                        } else {
                            fragment.repository.rejectOrder(fragment.orderId, "Failed at Process ACS screen -- " + new Gson().toJson(resultResponse));
                            fragment.secureProgressHud.dismiss();
                            Toast.makeText(fragment.getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                        }
                        // cardSaveRequest is cleared once the follow-up call is queued.
                        // REQUEST_CREATE_TOKEN creates a fresh one later, so the save still
                        // happens on that path.
                        fragment.cardSaveRequest = null;
                    } catch (Exception e) {
                        fragment.cardSaveRequest = null;
                        fragment.repository.rejectOrder(fragment.orderId, "Failed due to exception in processing request " + String.valueOf(requestCode));
                        fragment.secureProgressHud.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case Constant.REQUEST_CREATE_TOKEN:
                    try {
                        CreateTokenResponse tokenResponse = (CreateTokenResponse) response;

                        // A successful token starts a save request holding that token and
                        // authorizes with it; a failure only dismisses the spinner and shows the
                        // issuer message.
                        if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getResult()) && tokenResponse.getResult().equalsIgnoreCase("SUCCESS")) {
                            fragment.cardSaveRequest = new CardSaveRequest();
                            fragment.cardSaveRequest.setToken(tokenResponse.getToken());
                            fragment.authorizeCard(tokenResponse.getToken());
                        } else {
                            fragment.secureProgressHud.dismiss();
                            Toast.makeText(fragment.getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        fragment.cardSaveRequest = null;
                        fragment.repository.rejectOrder(fragment.orderId, "Failed due to exception in processing request " + String.valueOf(requestCode));
                        fragment.secureProgressHud.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case Constant.REQUEST_AUTHORIZE_PAYMENT:
                    try {
                        AuthorizeResponse authorizeResponse = (AuthorizeResponse) response;

                        if (authorizeResponse != null && !TextUtils.isEmpty(authorizeResponse.getResult()) && authorizeResponse.getResult().equalsIgnoreCase("SUCCESS")) {

                            // Fills the pending save request from the authorized card details,
                            // with the expiry written as "month/year".
                            if (fragment.cardSaveRequest != null) {
                                fragment.cardSaveRequest.setBrand(authorizeResponse.getSourceOfFunds().getProvided().getCard().getBrand());
                                fragment.cardSaveRequest.setCard_num(authorizeResponse.getSourceOfFunds().getProvided().getCard().getNumber());
                                fragment.cardSaveRequest.setFundingMethod(authorizeResponse.getSourceOfFunds().getProvided().getCard().getFundingMethod());
                                fragment.cardSaveRequest.setIssuer(authorizeResponse.getSourceOfFunds().getProvided().getCard().getIssuer());
                                fragment.cardSaveRequest.setType(authorizeResponse.getSourceOfFunds().getProvided().getCard().getScheme());

                                fragment.cardSaveRequest.setExpiry(authorizeResponse.getSourceOfFunds().getProvided().getCard().getExpiry().getMonth() + "/" + authorizeResponse.getSourceOfFunds().getProvided().getCard().getExpiry().getYear());
                            }

                            // A typed BIN must match the first six digits of the card actually
                            // charged. Example: a BIN of "401234" with a returned number starting
                            // "523456" cancels the order and shows the mismatch dialog.
                            if (Global.CARD == null && !TextUtils.isEmpty(fragment.manualCardBin) && !authorizeResponse.getSourceOfFunds().getProvided().getCard().getNumber().substring(0, 6).equalsIgnoreCase(fragment.manualCardBin)) {
                                fragment.cardSaveRequest = null;
                                fragment.repository.rejectOrder(fragment.orderId, "Failed due to card numbers mismatched");
                                fragment.secureProgressHud.dismiss();
                                String title = fragment.getString(R.string.card_mismatch_error);
                                String message = fragment.getString(R.string.sorry_your_order_has_been_cancelled_please_make_sure_to_use_the_same_card_on_which_you_availed_the_exclusive_card_discount_thank_you);
                                new IOSDialog.Builder(fragment.getContext()).setTitle(title).setMessage(message).setPositiveButton(R.string.ok_caps, null).show();
                            } else {
                                fragment.secureProgressHud.setLabel(fragment.getString(R.string.confirming_payment));
                                // paymentAuthorized is set before confirmCardOrder, so a later
                                // REQUEST_FAILED shows the contact-support dialog.
                                fragment.paymentAuthorized = true;
                                fragment.secureRepository.confirmCardOrder(fragment.orderParams.get("ORDER_ID"), fragment.cardToken, authorizeResponse.getSourceOfFunds().getProvided().getCard().getNumber(), authorizeResponse.getTransaction().getReceipt(), "Card Response: " + new Gson().toJson(authorizeResponse));
                            }
                        } else {
                            fragment.cardSaveRequest = null;
                            fragment.repository.rejectOrder(fragment.orderId, "Failed at Authorize screen -- " + new Gson().toJson(authorizeResponse));
                            fragment.secureProgressHud.dismiss();
                            Toast.makeText(fragment.getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        fragment.cardSaveRequest = null;
                        fragment.repository.rejectOrder(fragment.orderId, "Failed due to exception in processing request " + String.valueOf(requestCode));
                        fragment.secureProgressHud.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCardSelected(String result, String token, boolean isSuccess) {
        // Restores the app locale after the child payment screen, then confirms with the returned
        // token or rejects with the result text.
        Utility.changeLocale(getContext());
        if (isSuccess) {
            progressHud.show();
            if (TextUtils.isEmpty(cardToken)) {
                repository.confirmOrderWithoutCard(orderId, token, "Checkout Response: " + result);
            } else {
                repository.confirmOrder(orderId, cardToken, token, "Checkout Response: " + result);
            }
        } else {
            repository.rejectOrder(orderId, result);
            Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAuthorizationToken(String result, String token) {
        progressHud.show();
        // The TpDirect path confirms with the bank transaction id, choosing confirmOrder or
        // confirmOrderWithoutCard by cardToken.
        if (TextUtils.isEmpty(cardToken)) {
            repository.confirmOrderWithoutCard(orderId, token, "TpDirect Response: " + result);
        } else {
            repository.confirmOrder(orderId, cardToken, token, "TpDirect Response: " + result);
        }
    }

    @Override
    public void onCancelled() {
        // Leaving the card entry screen rejects the order already created.
        Utility.changeLocale(getContext());
        repository.rejectOrder(orderId, "Rejected by user at enter card detail screen.");
    }

    @Override
    public void onResult(String result, String token, boolean isSuccess, int type) {
        Utility.changeLocale(getContext());
        // PAY_2M confirms or rejects the order here. HBL_PAY only shows the outcome, with no
        // confirm or reject call.
        if (type == Constant.PAY_2M) {
            if (isSuccess) {
                progressHud.show();

                if (TextUtils.isEmpty(cardToken)) {
                    repository.confirmOrderWithoutCard(orderId, token, "Pay2M Response: " + result);
                } else {
                    repository.confirmOrder(orderId, cardToken, token, "Pay2M Response: " + result);
                }
            } else {
                repository.rejectOrder(orderId, result);
                Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
            }
        } else if (type == Constant.HBL_PAY) {
            if (isSuccess) {
                showOrderSuccess();
            } else {
                Toast.makeText(getActivity(), R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the observer that onCartChanged notifies after each cart edit.
     */
    public void setCartRefreshListener(CartRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Callback so the hosting screen can refresh its own cart view after edits made here.
     */
    public interface CartRefreshListener {
        void onCartRefresh();
    }
}
