package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.category.IndividualCategoryResponse;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.parsers.IndividualResponseParser;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.Gson;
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
import java.util.HashMap;

/** Checkout from the cart to a placed order, opened as the home screen opens it, against the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private AppCompatActivity activity;
    private CheckoutFragment cart;

    @Before
    public void setUp() {
        TestBackend.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Utility.removeCartItems(MyApplication.a);
        Global.ADDRESS_LIST = new ArrayList<>();
        Global.CARD_LIST = new ArrayList<>();
        Global.CARD = null;
        Global.LATITUDE = 24.8150; // at the seed user's address, inside the branch's Clifton geofence
        Global.LONGITUDE = 67.0310;
        // The restaurant as the home screen gets it: getRestaurantBranch through the app's parser.
        Object[] reply = new Object[1];
        ApiRepository repository = new ApiRepository();
        repository.listener = (id, data) -> reply[0] = data;
        repository.fetchCategory(1);
        TestBackend.waitFor(() -> reply[0] != null);
        Global.RESTAURANT = null;
        IndividualResponseParser parser = new IndividualResponseParser();
        parser.setCallBackListener(list -> Global.RESTAURANT = list.get(0));
        parser.allParser(new Gson().toJsonTree(((IndividualCategoryResponse) reply[0]).getResponse().getData()));
        TestBackend.waitFor(() -> Global.RESTAURANT != null);
    }

    /** Adds two Chicken Burgers (499 each) and a Cola (150) on the menu page, then opens checkout as MenuFragment does. */
    private void openCheckout() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frameLayout);
        activity.setContentView(frame);
        Object[] menu = new Object[1];
        ApiRepository repository = new ApiRepository();
        repository.listener = (id, data) -> menu[0] = data;
        repository.fetchMenu(Global.RESTAURANT.getId(), "1");
        TestBackend.waitFor(() -> menu[0] != null);
        Global.MENU_RESPONSE = ((MenuResponse) menu[0]).getResponse().getData();
        Fragment section = new MenuPagerAdapter(null, Global.RESTAURANT, 0, Global.MENU_RESPONSE).getItem(0);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, section).commitNow();
        click(row(section.getView(), 1), R.id.layout_add);
        click(row(section.getView(), 1), R.id.up);
        click(row(section.getView(), 3), R.id.layout_add);

        HashMap<String, String> map = Utility.getRestaurantDetailMap(Global.RESTAURANT, 0);
        map.put("PAY_TYPE", String.valueOf(-12));
        map.put("CARD_CHECK", "0");
        cart = CheckoutFragment.newInstance(Global.RESTAURANT, 0, map);
        activity.getSupportFragmentManager().beginTransaction().addToBackStack("HomeFragment").replace(R.id.frameLayout, cart).commit();
        ShadowLooper.idleMainLooper();
        assertEquals("1,148.00", cart.subTotalText.getText().toString());
    }

    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks the address at a row of the address list that Change opens. */
    private void chooseAddress(int position) {
        click(cart.getView(), R.id.btn_select_address);
        AddressListFragment list = (AddressListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        TestBackend.waitFor(() -> list.adapter.getItemCount() > position);
        row(list.getView(), position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the payment method at a row of the payment method dialog. */
    private void choosePayment(int position) {
        click(cart.getView(), R.id.layout_payment);
        View methods = dialog();
        click(row(methods, position), R.id.parent_layout);
        click(methods, R.id.btn_confirm);
    }

    private static JsonObject lastOrder() {
        JsonArray orders = TestBackend.server.state().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String field(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    @Test
    public void signedInCashOrderForDeliveryHoldsTheCartsItemsAndTotals() {
        TestBackend.signIn();
        openCheckout();
        chooseAddress(0);
        assertEquals("1", cart.orderParams.get("DELIVERY_ADDRESS_ID"));
        choosePayment(0);
        assertEquals(activity.getString(R.string.cash_on_delivery), cart.paymentText.getText().toString());
        // tax 13% of the dishes' tax prices (2 x 550 + 150), delivery 100
        assertEquals("1,410.50", cart.grandTotalText.getText().toString());

        click(cart.getView(), R.id.layout_place_order);
        confirm();
        TestBackend.waitFor(() -> TestBackend.server.state().getAsJsonArray("orders").size() == 2);
        JsonObject order = lastOrder();
        assertEquals("u:1", field(order, "owner"));
        assertEquals("COD", field(order, "paymentType"));
        assertEquals("1148.00", field(order, "subtotal"));
        assertEquals("1410.50", field(order, "totalprice"));
        assertEquals("100.00", field(order, "deliverycharges"));
        assertEquals("1", field(order.getAsJsonObject("userAddress"), "id"));
        JsonArray lines = order.getAsJsonArray("orderDetails");
        assertEquals(Arrays.asList("102 x2 998.0", "104 x1 150.0"), Arrays.asList(line(lines, 0), line(lines, 1)));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && message().equals(activity.getString(
                R.string.your_order_has_been_received_you_will_get_a_confirmation_shortly_once_your_order_is_accepted_thank_you)));
    }

    private static String line(JsonArray lines, int i) {
        JsonObject line = lines.get(i).getAsJsonObject();
        return field(line, "dishId") + " x" + field(line, "quantity") + " " + field(line, "price");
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
        Global.ADDRESS_LIST = new ArrayList<>(Arrays.asList(far));
        openCheckout();
        chooseAddress(0);
        assertEquals(activity.getString(R.string.we_do_not_deliver_to_this_address), ShadowToast.getTextOfLatestToast());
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
        assertEquals("114.80", cart.discountText.getText().toString());
        assertEquals("1,195.70", cart.grandTotalText.getText().toString()); // 1148 + 162.50 tax - 114.80

        promo.setText("NOSUCHCODE");
        click(cart.getView(), R.id.btn_apply_promo);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().equals("Invalid promo code"));
        assertEquals("1,310.50", cart.grandTotalText.getText().toString());
    }

    @Test
    public void guestOrderNeedsTheCodeTheServerSent() {
        openCheckout();
        cart.nameInput.setText("Guest Buyer");
        cart.countryPicker.setCountryForNameCode("PK");
        cart.contactInput.setText("3001112233");
        cart.orderModeTabs.getTabAt(1).select(); // pick-up
        choosePayment(0);
        click(cart.getView(), R.id.btn_place_order);
        confirm();
        TestBackend.waitFor(() -> cart.phoneDialog != null);
        Dialog codeDialog = cart.phoneDialog;
        EditText code = codeDialog.findViewById(R.id.text_code);
        String sent = TestBackend.otp("923001112233");
        code.setText(sent.equals("0000") ? "1111" : "0000");
        click(codeDialog.getWindow().getDecorView(), R.id.btn_submit);
        TestBackend.waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestBackend.server.state().getAsJsonArray("orders").size());

        code.setText(sent);
        click(codeDialog.getWindow().getDecorView(), R.id.btn_submit);
        TestBackend.waitFor(() -> TestBackend.server.state().getAsJsonArray("orders").size() == 2);
        JsonObject order = lastOrder();
        assertEquals("g:923001112233", field(order, "owner"));
        assertEquals("Guest Buyer", field(order, "customer_name"));
        assertEquals("2", field(order, "deliveryType"));
    }

    @Test
    public void savedCardPaymentIsDeclinedAndTheOrderRejectedOnTheServer() {
        TestBackend.signIn();
        openCheckout();
        TestBackend.waitFor(() -> Global.CARD_LIST.size() == 2);
        chooseAddress(0);
        choosePayment(1); // card: the saved cards come next
        View cards = dialog();
        click(row(cards, 0), R.id.parent_layout);
        click(cards, R.id.btn_confirm);
        TestBackend.waitFor(() -> cart.cardDiscountLayout.getVisibility() == View.VISIBLE);
        assertEquals("172.20", cart.cardDiscountText.getText().toString()); // the Visa BIN's 15%

        click(cart.getView(), R.id.layout_place_order);
        confirm();
        TestBackend.waitFor(() -> field(lastOrder(), "status").equals("4"));
        assertEquals("CARD", field(lastOrder(), "paymentType"));
        assertEquals(activity.getString(R.string.sorry_some_error_occurred_please_check_with_your_card_issuer_and_try_again), ShadowToast.getTextOfLatestToast());
    }
}
