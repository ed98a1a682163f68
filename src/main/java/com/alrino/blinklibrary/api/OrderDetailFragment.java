/*
 * Shows the detail screen for one order: items, payment method, address, totals, a progress slider
 * and a status message. The order arrives either serialized in the arguments under orderDataKey,
 * in which case onCreateView fills the views at once, or only as an id under orderIdKey. In the id
 * case the content is hidden, the order is fetched by id with the progress HUD showing, and
 * onResult parses the reply and then fills the views. setupViews does all the view binding and
 * needs orderData set; onClick calls the branch or goes back.
 */
package com.alrino.blinklibrary.api;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.RangeSliderView;
import com.alrino.blinklibrary.models.order.OrderData;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.models.order.Orderlogs;
import com.alrino.blinklibrary.parsers.OrderParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registers itself as the ApiRepository listener in onCreateView; onResult handles the
 * REQUEST_ORDER_DETAIL and REQUEST_FAILED modes.
 */
public class OrderDetailFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback {

    public ApiRepository presenter;

    public View rootView;
    public TextView contactText;
    public KProgressHUD progressHud;
    public LinearLayout contentLayout;

    /**
     * Set from the arguments or from the first parsed order; setupViews reads it throughout, so it
     * must be non-null before that call.
     */
    public OrderData orderData;
    /**
     * An empty value means the full order was passed in and no fetch is needed.
     */
    public String orderId = "";
    /**
     * Highest status found among the order logs; it starts at 0 and only ever rises in setupViews.
     */
    public int currentStatus = 0;
    public String orderDataKey = "ORDER_DATA";
    public String orderIdKey = "ORDER_ID";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. ORDER_DATA wins when both keys exist, and orderId then stays
        // empty.
        if (getArguments().containsKey(orderDataKey))
            orderData = (OrderData) getArguments().getSerializable(orderDataKey);
        else
            orderId = getArguments().getString(orderIdKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.viewScreen("Order Detail");
        FbEvent.viewScreen("Order Detail");
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);

        presenter = new ApiRepository();
        presenter.listener = this;

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // An empty id means orderData already came from the arguments.
        if (orderId.equalsIgnoreCase(""))
            setupViews(rootView);
        else {
            // Only this path assigns contentLayout. It stays invisible until onResult has filled
            // the views and makes it visible again.
            contentLayout = rootView.findViewById(R.id.linear_layout);
            contentLayout.setVisibility(View.INVISIBLE);
            int restId = Global.REST_ID;
            int branchId = Global.BRANCH_ID;
            AddressApi apiService = ApiServiceProvider.getApiService();
            // The authentication value is computed from the request built without it
            apiService.getUserOrderById(Utility.getAuthentication(apiService.getUserOrderById("", restId, branchId, orderId).request()), restId, branchId, orderId)
                    .enqueue(new OrderResponseCallback(presenter));
            // onResult dismisses the HUD on every outcome of the two modes it handles.
            progressHud.show();
        }
        return rootView;
    }

    @Override
    public void onResult(int mode, Object result) {
        // The fragment may be detached by the time the reply arrives; in that case nothing is
        // touched.
        if (getActivity() == null)
            return;

        if (mode == Constant.REQUEST_FAILED) {
            try {
                // The failure payload is cast to a String message; a non-String result throws and
                // falls through to the generic toast in the catch.
                Toast.makeText(getActivity(), (String) result, Toast.LENGTH_SHORT).show();
                progressHud.dismiss();
                // With nothing to show (the fetch path), the screen closes; when the order came in
                // the arguments, the screen stays.
                if (orderData == null)
                    getActivity().onBackPressed();
            } catch (Exception e) {
                progressHud.dismiss();
                e.printStackTrace();
                Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
            }
        } else if (mode == Constant.REQUEST_ORDER_DETAIL) {
            try {
                OrderResponse orderResponse = (OrderResponse) result;
                // The status is compared as the string "200"; any other status shows the service
                // error and leaves the screen.
                if (orderResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                    Gson gson = new Gson();
                    // The data payload is turned into a Gson JSON tree so OrderParser can map it
                    // to OrderData objects; only the first object is shown.
                    JsonElement jsonData = gson.toJsonTree(orderResponse.getResponse().getData());
                    ArrayList<OrderData> orderItems = new OrderParser().parse(jsonData);

                    if (orderItems.size() > 0) {
                        orderData = orderItems.get(0);
                        setupViews(rootView);
                        contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                } else {
                    Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
                progressHud.dismiss();
            } catch (Exception ex) {
                // Exceptions from parsing or from setupViews end here, such as a non-numeric
                // amount; the HUD is dismissed and the screen stays open.
                progressHud.dismiss();
                ex.printStackTrace();
                Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds every view from orderData, which must be non-null and have a non-empty logs list. It
     * runs once per view creation, either directly or after the fetch.
     */
    public final void setupViews(View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        RecyclerView rvItems = rootView.findViewById(R.id.recyclerView);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(new OrderDetailsAdapter(orderData.getOrderDetails()));
        rvItems.setHasFixedSize(true);
        rvItems.setNestedScrollingEnabled(false);

        LinearLayout callLayout = rootView.findViewById(R.id.layout_call);
        callLayout.setOnClickListener(this);

        ImageView paymentImage = rootView.findViewById(R.id.image_payment);
        contactText = rootView.findViewById(R.id.text_number);
        TextView orderNumber = rootView.findViewById(R.id.text_order_num);
        TextView userAddress = rootView.findViewById(R.id.text_user_address);

        TextView subTotalText = rootView.findViewById(R.id.text_sub_total);
        TextView taxPercentText = rootView.findViewById(R.id.text_tax_percent);
        TextView taxText = rootView.findViewById(R.id.text_tax);
        TextView deliveryCharge = rootView.findViewById(R.id.text_delivery_charge);
        TextView grandTotal = rootView.findViewById(R.id.text_grand_total);
        TextView paymentMethod = rootView.findViewById(R.id.text_payment_method);

        // The payment type is matched case-insensitively against payMap's values, and the first
        // matching key wins. With no match the method stays CASH_ON_DELIVERY; a null type is shown
        // as CREDIT_CARD. The chosen key then selects the icon and the label.
        int payMethod = Constant.CASH_ON_DELIVERY;
        if (orderData.getPaymentType() != null) {
            for (int key : Constant.payMap.keySet()) {
                if (Constant.payMap.get(key).equalsIgnoreCase(orderData.getPaymentType())) {
                    payMethod = key;
                    break;
                }
            }
        } else {
            payMethod = Constant.CREDIT_CARD;
        }
        paymentImage.setImageResource(Constant.iconMap.get(payMethod));
        paymentMethod.setText(Constant.methodMap.get(payMethod));

        orderNumber.setText(orderData.getId());
        // The stored address uses a resource-defined splitter between its parts, which is shown
        // here as ", ".
        userAddress.setText(orderData.getUserAddressText().replace(getString(R.string.address_splitter), ", "));

        subTotalText.setText(Utility.formatNumber(orderData.getSubtotal()));
        // In right-to-left layouts the percentage comes first, "(5%) " followed by the tax label;
        // otherwise the label comes first, followed by " (5%)".
        if (Utility.isLayoutRtl(getContext()))
            taxPercentText.setText("(" + orderData.getTax() + "%) " + getString(R.string.tax));
        else
            taxPercentText.setText(getString(R.string.tax) + " (" + orderData.getTax() + "%)");

        taxText.setText(Utility.formatNumber(orderData.getTaxAmount()));
        deliveryCharge.setText(Utility.formatNumber(orderData.getDeliverycharges()));
        // The currency symbol goes through getCurrentLanguageValue before the formatted total is
        // appended.
        grandTotal.setText(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + Utility.formatNumber(orderData.getTotalprice()));

        contactText.setText(orderData.getRestaurantBranch().getBranchContacts());
        TextView dateText = rootView.findViewById(R.id.text_date);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("h:mm a", Locale.US);
        // The order time is parsed with this pattern, shifted by Utility.getGMTOffset()
        // milliseconds, and shown as "d MMMM, yyyy at h:mm a". If parsing fails, the date text is
        // left unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.US);
        SimpleDateFormat dayFormat = new SimpleDateFormat("d MMMM, yyyy", Locale.US);
        try {
            Date date = format.parse(orderData.getOrdertime());
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTime(date);
            calendar.add(Calendar.MILLISECOND, Utility.getGMTOffset());
            dateText.setText(TextUtils.concat(dayFormat.format(calendar.getTime()), " at ", dateFormatter.format(calendar.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat calendarFormatter = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat actionTimeFormat = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.US);
        // Starts at the current time and becomes the ETA only if a status-1 log parses below;
        // otherwise the messages show the current time.
        Calendar calendar = Calendar.getInstance(Locale.US);

        TextView statusText = rootView.findViewById(R.id.text_status);

        RangeSliderView sliderView = rootView.findViewById(R.id.sliderView);
        // Stage type "1" on a non-pickup order uses a three-step slider; all other orders keep the
        // view's default range count.
        if (orderData.getBranch_stage_type().equalsIgnoreCase("1") && !orderData.getDeliveryType().equalsIgnoreCase("2")) {
            sliderView.setRangeCount(3);
            sliderView.updateView();
        }
        sliderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Defaults to the first log, which is kept when no log's status exceeds 0, so the list
        // must be non-empty. The comparison is strict, so among logs sharing the highest status
        // the first in list order wins.
        Orderlogs orderlogs = orderData.getOrderlogs().get(0);
        for (Orderlogs log : orderData.getOrderlogs()) {
            if (Integer.parseInt(log.getOrderStatus()) > currentStatus) {
                currentStatus = Integer.parseInt(log.getOrderStatus());
                orderlogs = log;
            }

            // The ETA is computed from this status-1 log, wherever it sits in the list. Example: a
            // 12:00:00 action time with an ETA of 45 gives 12:45 plus the device's raw zone offset.
            if (Integer.parseInt(log.getOrderStatus()) == 1) {
                // If several status-1 logs exist, the last one in the list sets the ETA, because
                // setTime replaces the earlier value.
                try {
                    calendar.setTime(actionTimeFormat.parse(log.getActionTime()));
                    calendar.add(Calendar.MILLISECOND, TimeZone.getDefault().getRawOffset());
                    calendar.add(Calendar.MINUTE, Integer.parseInt(orderData.getDeliveryEta()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Maps the status to a slider step. With three steps, status 2 becomes index 1 and status
        // 3 becomes index 2, while statuses 0 and 1 stay as they are; with the default range the
        // status is the index. Status 4 is a rejection shown at step 1, and higher statuses leave
        // the slider as the layout set it.
        if (currentStatus < 4) {
            if (sliderView.getRangeCount() == 3) {
                if (currentStatus == 2)
                    sliderView.setInitialIndex(1);
                else if (currentStatus == 3)
                    sliderView.setInitialIndex(2);
                else
                    sliderView.setInitialIndex(currentStatus);
            } else
                sliderView.setInitialIndex(currentStatus);
        } else if (currentStatus == 4) {
            sliderView.setRejection(true);
            sliderView.setInitialIndex(1);
        }
        // Delivery type "2" marks a pickup order everywhere in this method.
        if (orderData.getDeliveryType().equalsIgnoreCase("2"))
            sliderView.setPickUp(true);

        String statusMessage = "";
        // A disputed order (dispute status "1") keeps the layout's status text, and no message is
        // built.
        if (!orderData.getDispute_status().equalsIgnoreCase("1")) {
            // A status above 4 matches no case, so the status text is set to an empty string.
            switch (currentStatus) {
                case 0:
                    statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_sent_to), " ", orderData.getRestaurantBranch().getName(), ". ", getString(R.string.you_will_get_a_confirmation_once_your_order_is_accepted)).toString();
                    break;
                case 1:
                    // ASAP orders show the computed ETA as HH:mm; scheduled orders show the stored
                    // pre-order time as it is.
                    if (orderData.getPreOrderDeliveryTime().equalsIgnoreCase("ASAP")) {
                        if (orderData.getDeliveryType().equalsIgnoreCase("2")) {
                            statusMessage = TextUtils.concat(getString(R.string.your_order_is_confirmed_and_will_be_ready_for_pick_up_by), " ", calendarFormatter.format(calendar.getTime())).toString();
                        } else if (sliderView.getRangeCount() == 3) {
                            statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_confirmed_the_restaurant_will_deliver_your_order_by), " ", calendarFormatter.format(calendar.getTime())).toString();
                        } else {
                            statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_confirmed_our_rider_will_deliver_your_order_by), " ", calendarFormatter.format(calendar.getTime())).toString();
                        }
                    } else {
                        if (orderData.getDeliveryType().equalsIgnoreCase("2")) {
                            statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_confirmed_for_later_pick_up_at), " ", orderData.getPreOrderDeliveryTime()).toString();
                        } else {
                            statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_confirmed_for_later_delivery_at), " ", orderData.getPreOrderDeliveryTime()).toString();
                        }
                    }
                    break;
                case 2:
                    // On the three-step slider, status 2 still sits on the confirmed step, so the
                    // confirmation wording is reused.
                    if (sliderView.getRangeCount() == 3) {
                        if (orderData.getPreOrderDeliveryTime().equalsIgnoreCase("ASAP"))
                            statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_confirmed_the_restaurant_will_deliver_your_order_by), " ", calendarFormatter.format(calendar.getTime())).toString();
                        else
                            statusMessage = TextUtils.concat(getString(R.string.your_order_has_been_confirmed_for_later_delivery_at), " ", orderData.getPreOrderDeliveryTime()).toString();
                    } else if (orderData.getDeliveryType().equalsIgnoreCase("2")) {
                        statusMessage = TextUtils.concat(getString(R.string.your_order_is_ready_for_pick_up)).toString();
                    } else if (orderData.getPreOrderDeliveryTime().equalsIgnoreCase("ASAP")) {
                        statusMessage = TextUtils.concat(getString(R.string.your_order_is_on_its_Way_and_should_reach_you_by), " ", calendarFormatter.format(calendar.getTime())).toString();
                    } else {
                        statusMessage = TextUtils.concat(getString(R.string.your_order_is_on_its_Way_and_should_reach_you_by), " ", orderData.getPreOrderDeliveryTime()).toString();
                    }
                    break;
                case 3:
                    statusMessage = getString(R.string.this_order_was_delivered_successfully_hope_you_enjoyed_your_meal);
                    break;
                case 4:
                    statusMessage = getString(R.string.sorry_the_restaurant_has_declined_your_order);
                    // The reason text comes from the highest-status log. A free-text "Other:"
                    // reason is not shown; a support hint is added instead.
                    if (!orderlogs.getStatusText().contains("Other:")) {
                        statusMessage += "\n";
                        statusMessage += getString(R.string.reason) + ": " + Utility.getCurrentLanguageValue(orderlogs.getStatusText());
                    } else {
                        statusMessage += " " + getString(R.string.for_more_information_please_call_our_support_at) + " 000-000-000-000.";
                    }
                    break;
            }

            statusText.setText(statusMessage);
        }

        RelativeLayout promoDiscountLayout = rootView.findViewById(R.id.layout_promo_discount);
        LinearLayout promoLayout = rootView.findViewById(R.id.layout_promo);
        ImageView paymentStatus = rootView.findViewById(R.id.image_payment_status);

        TextView promoText = rootView.findViewById(R.id.text_promo);
        TextView promoPrice = rootView.findViewById(R.id.text_promo_discount);

        // Amounts are strings parsed as floats, and a non-numeric value throws
        // NumberFormatException, which setupViews does not catch. The loyalty and wallet rows stay
        // hidden unless their amount is positive.
        if (Float.parseFloat(orderData.getLoyalty_amount()) > 0) {
            RelativeLayout layoutLoyaltyAmount = rootView.findViewById(R.id.layout_loyalty_amount);
            TextView loyaltyAmount = rootView.findViewById(R.id.text_loyalty_amount);
            loyaltyAmount.setText(Utility.formatNumber(orderData.getLoyalty_amount()));
            layoutLoyaltyAmount.setVisibility(View.VISIBLE);
        }

        if (Float.parseFloat(orderData.getUser_wallet_credit()) > 0) {
            RelativeLayout layoutWalletAmount = rootView.findViewById(R.id.layout_wallet_amount);
            TextView walletAmount = rootView.findViewById(R.id.text_wallet_amount);
            walletAmount.setText(Utility.formatNumber(orderData.getUser_wallet_credit()));
            layoutWalletAmount.setVisibility(View.VISIBLE);
        }

        // The promo rows are removed only when the discount is exactly zero; any other value,
        // negative included, shows the code and the discount.
        if (Float.parseFloat(orderData.getPromoDiscount()) == 0) {
            promoLayout.setVisibility(View.GONE);
            promoDiscountLayout.setVisibility(View.GONE);
        } else {
            promoText.setText(orderData.getPromoCode());
            promoPrice.setText(Utility.formatNumber(orderData.getPromoDiscount()));
        }

        // A verification status of "1" shows the success icon; any other value shows the pending
        // icon.
        if (orderData.getPaymentVerificationStatus().equalsIgnoreCase("1"))
            paymentStatus.setImageResource(R.drawable.icon_payment_success);
        else
            paymentStatus.setImageResource(R.drawable.icon_payment_pending);

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The call row dials the number in contactText, which setupViews filled from the branch
        // contacts.
        int id = v.getId();
        if (id == R.id.layout_call) {
            String contact = contactText.getText().toString();
            if (getActivity() != null) {
                // Without CALL_PHONE, the permission is requested with request code 1 and this tap
                // places no call; the user has to tap again once it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + contact));
                    // The permission is checked again right before ACTION_CALL is started.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        getActivity().startActivity(intent);
                    }
                }
            }
        } else if (id == R.id.btn_back) {
            // The back button hands off to the activity's back handling.
            getActivity().onBackPressed();
        }
    }
}
