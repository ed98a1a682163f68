/*
 * Drives checkout end to end in Robolectric: items are added on the home screen's menu page, the
 * cart bar opens CheckoutFragment, and address, payment, promo code and order placement are done
 * through its views and dialogs, with the server's stored orders checked afterwards. setUp resets
 * the cart and the address, card, card and location globals the checkout reads. A test signs in
 * before openCheckout when it needs a user; otherwise openCheckout goes on past the login screen
 * as a guest. Helpers lay out lists, click and idle the main looper, and read the latest dialog;
 * the last test hosts the two payment web pages alone to check how they treat a certificate error.
 */
package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.GooglePayUtil;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/** Checkout from the cart to a placed order, opened as the home screen opens it, against the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Set by openCheckout, or to a bare activity by the certificate test.
     */
    private AppCompatActivity activity;
    /**
     * The checkout fragment found in the frame by openCheckout; tests read its views and fields
     * directly.
     */
    private CheckoutFragment cart;

    @Before
    public void setUp() {
        TestBackend.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The cart and the address, card and location globals are reset so each test starts from
        // the same checkout state.
        Utility.removeCartItems(MyApplication.appContext);
        Global.ADDRESS_LIST = new ArrayList<>();
        Global.CARD_LIST = new ArrayList<>();
        Global.CARD = null;
        Global.LATITUDE = 24.8150; // at the seed user's address, inside the branch's Clifton geofence
        Global.LONGITUDE = 67.0310;
    }

    /** Adds two Chicken Burgers (499 each) and a Cola (150) on home's menu page, then opens checkout from its cart bar. */
    private void openCheckout() {
        activity = TestBackend.home();
        MenuFragment home = TestBackend.menu((MainActivity) activity);
        // Rows 1 and 3 are the Chicken Burger and the Cola; the up click adds a second burger, so
        // the subtotal is 2 x 499 + 150 = 1148.
        click(row(home.menu_pager, 1), R.id.layout_add);
        click(row(home.menu_pager, 1), R.id.up);
        click(row(home.menu_pager, 3), R.id.layout_add);
        click(home.getView(), R.id.layout_cart);
        if (TextUtils.isEmpty(Global.SESSION)) { // a guest goes on from the login screen without signing in
            // The started login activity is answered with RESULT_OK and a CART_INTENT extra so
            // that home goes on to open checkout.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("CART_INTENT", "CART_INTENT"));
        }
        // Checkout is committed as a pending transaction; running it first lets the lookup below
        // find the fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        cart = (CheckoutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Confirms the cart holds the expected items before any test goes on.
        assertEquals("1,148.00", cart.subTotalText.getText().toString());
    }

    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Lays the list out in a 480 by 2000 box so that its rows get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A position with no bound holder gives null here, and the call then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View dialog() {
        // The decor view of the latest dialog, so rows and buttons in it can be found by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler can post work; idling runs it before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks the address at a row of the address list that Change opens. */
    private void chooseAddress(int position) {
        click(cart.getView(), R.id.btn_select_address);
        AddressListFragment list = (AddressListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The address list can fill after it opens, so the test waits until it has a row at the
        // position.
        TestBackend.waitFor(() -> list.adapter.getItemCount() > position);
        row(list.getView(), position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the payment method at a row of the payment method dialog. */
    private void choosePayment(int position) {
        click(cart.getView(), R.id.layout_payment);
        View methods = dialog();
        // Clicking the row's parent_layout marks the method; btn_confirm then applies it to
        // checkout.
        click(row(methods, position), R.id.parent_layout);
        click(methods, R.id.btn_confirm);
    }

    private static JsonObject lastOrder() {
        JsonArray orders = TestBackend.server.state().getAsJsonArray("orders");
        // The newest order is the last entry in the server's orders array.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String field(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    @Test
    public void signedInCashOrderForDeliveryHoldsTheCartsItemsAndTotals() {
        TestBackend.signIn();
        openCheckout();
        // Wallet and loyalty values arrive after checkout opens, so the test waits for both views
        // to show.
        TestBackend.waitFor(() -> cart.walletText.getVisibility() == View.VISIBLE && cart.loyaltyText.getVisibility() == View.VISIBLE);
        assertEquals("Rs. 250.00", cart.walletText.getText().toString());
        assertEquals("120.00 points", cart.loyaltyText.getText().toString());
        chooseAddress(0);
        // The chosen address's id goes into the order parameters.
        assertEquals("1", cart.orderParams.get("DELIVERY_ADDRESS_ID"));
        choosePayment(0);
        assertEquals(activity.getString(R.string.cash_on_delivery), cart.paymentText.getText().toString());
        // tax 13% of the dishes' tax prices (2 x 550 + 150), delivery 100
        assertEquals("1,410.50", cart.grandTotalText.getText().toString());
        // The grand total above is 1148 + 162.50 tax + 100 delivery = 1410.50; a quantity going up
        // and back down must leave the placed order at these numbers.
        click(row(cart.getView(), 0), R.id.up); // a quantity changed in the cart, then changed back
        click(row(cart.getView(), 0), R.id.down);

        click(cart.getView(), R.id.layout_place_order);
        confirm();
        // The server held one order before, so placing this one makes two.
        TestBackend.waitFor(() -> TestBackend.server.state().getAsJsonArray("orders").size() == 2);
        JsonObject order = lastOrder();
        // A signed-in order's owner is u: with the user's id, where a guest's is g: with the
        // phone, as in the guest test.
        assertEquals("u:1", field(order, "owner"));
        assertEquals("COD", field(order, "paymentType"));
        assertEquals("1148.00", field(order, "subtotal"));
        assertEquals("1410.50", field(order, "totalprice"));
        assertEquals("100.00", field(order, "deliverycharges"));
        assertEquals("1", field(order.getAsJsonObject("userAddress"), "id"));
        JsonArray lines = order.getAsJsonArray("orderDetails");
        // Each line reads dishId, quantity and the line's total: the burgers are 2 x 499 = 998.
        assertEquals(Arrays.asList("102 x2 998.0", "104 x1 150.0"), Arrays.asList(line(lines, 0), line(lines, 1)));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() && message().equals(activity.getString(
                R.string.your_order_has_been_received_you_will_get_a_confirmation_shortly_once_your_order_is_accepted_thank_you)));

        confirm(); // OK: back to home, ready for the next order
        // After OK the home menu page shows again with its dishes listed.
        View home = TestBackend.menu((MainActivity) activity).menu_pager;
        assertEquals("Chicken Burger", ((TextView) row(home, 1).findViewById(R.id.text_dish_name)).getText().toString());
        // a Google Pay answer coming back reaches no closed checkout, which would reject the order
        ((MainActivity) activity).onActivityResult(GooglePayUtil.LOAD_PAYMENT_DATA_REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();
        // Status 0 shows the cancelled Google Pay answer left the placed order as it was.
        assertEquals("0", field(lastOrder(), "status"));
    }

    private static String line(JsonArray lines, int i) {
        JsonObject line = lines.get(i).getAsJsonObject();
        // Joins dishId, quantity and price into one string so order lines can be compared as a
        // list.
        return field(line, "dishId") + " x" + field(line, "quantity") + " " + field(line, "price");
    }

    @Test
    public void fixedTaxAmountsCountForEveryDishAndUnit() {
        openCheckout();
        for (LinkedHashMap<String, Dishes> dishes : Global.CART_ITEM.values()) {
            // Every unit of every cart dish now carries a fixed tax of 20.
            for (Dishes dish : dishes.values()) dish.setTax_amount("20"); // as the menu sends a dish with a fixed tax
        }
        click(row(cart.getView(), 0), R.id.up);
        // The up click makes checkout recompute: 3 burgers and a cola are 4 units x 20 = 80.
        assertEquals("80.00", cart.taxText.getText().toString()); // 3 burgers and a cola at 20 each
        // 3 x 499 + 150 = 1647, plus 80 tax is 1727; with no address chosen no delivery charge is
        // added.
        assertEquals("1,727.00", cart.grandTotalText.getText().toString());
    }

    @Test
    public void addressOutsideTheGeofenceIsRefused() {
        TestBackend.signIn();
        AddressData far = new AddressData();
        far.setId("9");
        far.setHouseNum("Plot 1");
        far.setStreet("Main Road");
        far.setAddressText("Plot 1, Main Road, Hyderabad");
        far.setLat("25.3960");
        far.setLong_("68.3578");
        // The address list holds just this far address before checkout opens.
        Global.ADDRESS_LIST = new ArrayList<>(Arrays.asList(far));
        openCheckout();
        chooseAddress(0);
        assertEquals(activity.getString(R.string.we_do_not_deliver_to_this_address), ShadowToast.getTextOfLatestToast());
        // A refused address is not written into the order parameters.
        assertFalse(cart.orderParams.containsKey("DELIVERY_ADDRESS_ID"));
    }

    @Test
    public void promoCodeChangesTheTotalByItsRuleAndAnUnknownOneIsRefused() {
        TestBackend.signIn();
        openCheckout();
        EditText promo = cart.getView().findViewById(R.id.text_promo);
        promo.setText("SAVE10"); // 10% off, up to 150
        click(cart.getView(), R.id.btn_apply_promo);
        TestBackend.waitFor(() -> cart.appliedPromo != null);
        // 10% of the 1148 subtotal is 114.80, below the 150 cap.
        assertEquals("114.80", cart.discountText.getText().toString());
        assertEquals("1,195.70", cart.grandTotalText.getText().toString()); // 1148 + 162.50 tax - 114.80

        promo.setText("NOSUCHCODE");
        click(cart.getView(), R.id.btn_apply_promo);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().equals("Invalid promo code"));
        // The refused code leaves no discount, and with no address chosen there is no delivery:
        // 1148 + 162.50 = 1310.50.
        assertEquals("1,310.50", cart.grandTotalText.getText().toString());
    }

    @Test
    public void guestOrderNeedsTheCodeTheServerSent() {
        openCheckout();
        cart.nameInput.setText("Guest Buyer");
        // Pakistan's country code plus the number gives the 923001112233 the server's code is kept
        // under.
        cart.countryPicker.setCountryForNameCode("PK");
        cart.contactInput.setText("3001112233");
        cart.orderModeTabs.getTabAt(1).select(); // pick-up
        choosePayment(0);
        click(cart.getView(), R.id.btn_place_order);
        confirm();
        // Placing a guest order makes the server send a code, and the phone dialog appears once it
        // answers.
        TestBackend.waitFor(() -> cart.phoneDialog != null);
        Dialog codeDialog = cart.phoneDialog;
        EditText code = codeDialog.findViewById(R.id.text_code);
        String sent = TestBackend.otp("923001112233");
        // Chooses a code sure to differ from the one sent, so the server has to refuse it.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        click(codeDialog.getWindow().getDecorView(), R.id.btn_submit);
        TestBackend.waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code adds no order; the server still holds its earlier one.
        assertEquals(1, TestBackend.server.state().getAsJsonArray("orders").size());

        code.setText(sent);
        click(codeDialog.getWindow().getDecorView(), R.id.btn_submit);
        TestBackend.waitFor(() -> TestBackend.server.state().getAsJsonArray("orders").size() == 2);
        JsonObject order = lastOrder();
        assertEquals("g:923001112233", field(order, "owner"));
        assertEquals("Guest Buyer", field(order, "customer_name"));
        // The pick-up tab chosen above is stored as deliveryType 2.
        assertEquals("2", field(order, "deliveryType"));
    }

    /** Picks a saved card in the saved cards dialog that the card payment method opens. */
    private void chooseSavedCard(int position) {
        choosePayment(1); // card: the saved cards come next
        View cards = dialog();
        click(row(cards, position), R.id.parent_layout);
        click(cards, R.id.btn_confirm);
    }

    @Test
    public void savedCardDiscountFollowsTheCardAndTheDeclinedOrderIsRejectedOnTheServer() {
        TestBackend.signIn();
        openCheckout();
        // Saved cards are fetched after checkout opens; the signed-in user has two.
        TestBackend.waitFor(() -> Global.CARD_LIST.size() == 2);
        chooseAddress(0);
        chooseSavedCard(0);
        TestBackend.waitFor(() -> cart.cardDiscountLayout.getVisibility() == View.VISIBLE);
        // 15% of the 1148 subtotal is 172.20.
        assertEquals("172.20", cart.cardDiscountText.getText().toString()); // the Visa BIN's 15%
        chooseSavedCard(1); // the Mastercard has no discount
        assertEquals(View.GONE, cart.cardDiscountLayout.getVisibility());
        // With no card discount the total is back to 1148 + 162.50 + 100 = 1410.50.
        assertEquals("1,410.50", cart.grandTotalText.getText().toString());

        click(cart.getView(), R.id.layout_place_order);
        confirm();
        // Waits until the stored order's status becomes 4 after the card is declined; the card
        // issuer toast follows.
        TestBackend.waitFor(() -> field(lastOrder(), "status").equals("4"));
        assertEquals("CARD", field(lastOrder(), "paymentType"));
        assertEquals("1410.50", field(lastOrder(), "totalprice"));
        assertEquals(activity.getString(R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedCardsThatCannotBeFetchedShowTheError() {
        TestBackend.signIn();
        openCheckout();
        // Waits for the first loads of cards, card discounts, wallet and loyalty to finish, so the
        // error toast below comes from the refetch.
        TestBackend.waitFor(() -> Global.CARD_LIST.size() == 2 && cart.cardDiscounts.size() == 1
                && cart.walletLoader.getVisibility() == View.GONE && cart.loyaltyLoader.getVisibility() == View.GONE);
        TestBackend.server.stop(); // the server is gone when checkout pauses and resumes, and asks for the cards again
        // Capping the lifecycle at STARTED pauses the fragment, and raising it to RESUMED resumes
        // it.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(cart, Lifecycle.State.STARTED).commitNow();
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(cart, Lifecycle.State.RESUMED).commitNow();
        // With the server stopped the cards request fails, and the fragment shows
        // Constant.UNKNOWN_ERROR.
        TestBackend.waitFor(() -> Constant.UNKNOWN_ERROR.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaymentPageWithAFailedCertificateIsNeverLoaded() {
        // A bare activity hosts each payment page in android.R.id.content, with no checkout around
        // it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle html = new Bundle();
        html.putString("HTML", "<p>3-D Secure</p>");
        HtmlCardFragment card = new HtmlCardFragment();
        card.setArguments(html);
        // The 3-D Secure HTML page and the web payment page get the same certificate check.
        for (Fragment page : Arrays.asList(card, WebPaymentFragment.newInstance("https://pay.example/", Constant.CHECKOUT_PAY))) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            WebView web = page.getView().findViewById(R.id.webView);
            // A one-element array lets the anonymous handler record which of its methods the
            // page's client called.
            String[] answer = {"none"};
            // Calls the WebViewClient that the page installed directly, with an
            // expired-certificate error.
            shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
                @Override
                public void proceed() {
                    answer[0] = "proceed";
                }

                @Override
                public void cancel() {
                    answer[0] = "cancel";
                }
            }, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://pay.example/"));
            // The page shows a dialog with the certificate error text rather than loading.
            assertEquals("The certificate has expired. The page cannot be opened.", message());
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Pressing the dialog's positive button cancels the load rather than proceeding.
            assertEquals("cancel", answer[0]);
        }
    }
}
