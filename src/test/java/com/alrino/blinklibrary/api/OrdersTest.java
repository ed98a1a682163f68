/*
 * Drives the order screens under Robolectric against the local backend that TestBackend starts,
 * then checks what the views show and what the server's JSON state holds afterwards. setUp must
 * run first: it starts the backend and sets the Global branch and restaurant, whose currency
 * symbol prefixes every grand total. It also gives a bare activity a FrameLayout that host fills.
 * Each test signs in and hosts OrderListFragment or shows ReviewDialog. It then waits with
 * TestBackend.waitFor for the asynchronous replies, or idles the main looper so a clicked row's
 * fragment transaction runs before the current fragment is looked up by the frame's id.
 */
package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.customs.CustomScrollView;
import com.alrino.blinklibrary.customs.RangeSliderView;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.OrderRequest;
import com.alrino.blinklibrary.models.order.Orderlogs;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** My orders, an order's detail and the review of a delivered order, against the server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Built anew by each setUp, so fragments hosted by one test never share a fragment manager
     * with another's.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Started before any screen fetches; a test needing different data restarts it with
        // another seed.
        TestBackend.start();
        Global.BRANCH_ID = 1;
        Global.RESTAURANT = new TypeResponse();
        // The detail screen's totals read this symbol, which gives the "Rs. " prefix the
        // assertions expect.
        Global.RESTAURANT.setCurrency_symbol("Rs.");
        // setup() takes the activity through create, start and resume, so fragments added to it
        // build their views.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // Fragments are added into this id, and the tests find the screen currently shown by the
        // same id.
        frame.setId(R.id.frameLayout);
        activity.setContentView(frame);
    }

    /**
     * commitNow runs the transaction synchronously, so the fragment's view can be read as soon as
     * this returns.
     */
    private <T extends Fragment> T host(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commitNow();
        return fragment;
    }

    /**
     * Fails with a cast error if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheUsersOrdersAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Signs in first, so the saves below and the list fetch carry a session.
        TestBackend.signIn();
        AddressApi api = ApiServiceProvider.getApiService();
        OrderRequest.OrderDetailsUpload line = new OrderRequest.OrderDetailsUpload();
        line.setDishId("104");
        line.setDetails("Cola");
        OrderRequest request = new OrderRequest();
        request.setRestaurantBranchId("1");
        request.setOrderDetailsUpload(new ArrayList<>(List.of(line)));
        // Each pass builds an unsent saveOrder call with an empty token only to obtain its
        // Request. It signs that Request with getAuthentication, then sends a second call carrying
        // the signature. Together with the seeded order, the user ends up with eleven orders.
        for (int i = 0; i < 10; i++) api.saveOrder(Utility.getAuthentication(api.saveOrder("", request).request()), request).execute();

        OrderListFragment list = host(new OrderListFragment());
        // The first page fills at ten rows, so the eleventh order is not loaded yet.
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 10);
        CustomScrollView scrollView = list.getView().findViewById(R.id.scrollView);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        assertEquals("Cola", text(rows.getChildAt(0), R.id.text_item));
        // Scrolling the scroll view to the bottom of its only child is what asks for the next
        // page.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 11);
        // Position 10 holds the order with id 1000, the same id the review test posts against.
        assertEquals("1000", list.adapter.orders.get(10).getId());
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        // Lets the added row be laid out, so a view holder exists for position 10 before it is
        // clicked.
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(10).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The click replaced the list in the frame with the detail screen, so the current fragment
        // there is the detail.
        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
        // Same grand total as in the detail test, formatted with the symbol and thousands
        // grouping.
        assertEquals("Rs. 1,286.50", text(detail, R.id.text_grand_total));
    }

    @Test
    public void userWithNoOrdersSeesTheEmptyMessage() throws Exception {
        // The default seed file is copied with its orders replaced by an empty array.
        JsonObject seed = new Gson().fromJson(Files.readString(Path.of("stubs/server/seed.json")), JsonObject.class);
        seed.add("orders", new JsonArray());
        // Files.writeString returns the temporary file's path, which backend.seed hands to the
        // restart below.
        System.setProperty("backend.seed", Files.writeString(Files.createTempFile("seed", ".json"), seed.toString()).toString());
        TestBackend.start();
        // Cleared at once, so later starts in other tests read the default seed again.
        System.clearProperty("backend.seed");
        TestBackend.signIn();
        OrderListFragment list = host(new OrderListFragment());
        // With no orders the list never fills, so the error layout becoming visible marks that the
        // reply has arrived.
        TestBackend.waitFor(() -> list.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.you_have_no_recent_orders), list.errorText.getText().toString());
    }

    @Test
    public void detailShowsItemsTotalsAndTheCurrentStatusStep() {
        TestBackend.signIn();
        OrderListFragment list = host(new OrderListFragment());
        // The default seed holds one order for this user.
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 1);
        ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // The seeded order has two item lines, each laid out as one row.
        assertEquals(2, items.getChildCount());
        // An item's text joins the dish name, its description and each chosen option with
        // newlines.
        assertEquals("Classic Burger\nBeef patty, cheese and lettuce\nSize: Large", text(items.getChildAt(0), R.id.text_item));
        assertEquals("1,050.00", text(detail, R.id.text_sub_total));
        assertEquals("Rs. 1,286.50", text(detail, R.id.text_grand_total));
        assertEquals(activity.getString(R.string.this_order_was_delivered_successfully_hope_you_enjoyed_your_meal), text(detail, R.id.text_status));
        // A delivered order puts the slider on step index 3.
        assertEquals(3, ((RangeSliderView) detail.findViewById(R.id.sliderView)).currentIndex);
    }

    @Test
    public void anOrderOnItsWayShowsTheTimeCountedFromItsConfirmation() {
        TestBackend.signIn();
        OrderListFragment list = host(new OrderListFragment());
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 1);
        // These are the adapter's own log objects, so changes made here are what the detail screen
        // reads when the row is opened.
        List<Orderlogs> logs = list.adapter.orders.get(0).getOrderlogs();
        logs.remove(3); // not delivered yet, and its logs listed latest first
        Collections.reverse(logs);
        ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View detail = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
        // The expected arrival is 12:02 plus 45 minutes, shifted by the default zone's raw offset.
        // For example, a raw offset of 18000000 ms is 18000 seconds, which turns 12:47 into 17:47.
        // Daylight saving is not part of a raw offset.
        String eta = LocalTime.of(12, 2 + 45).plusSeconds(TimeZone.getDefault().getRawOffset() / 1000).toString();
        assertEquals(activity.getString(R.string.your_order_is_on_its_Way_and_should_reach_you_by) + " " + eta, text(detail, R.id.text_status));
    }

    @Test
    public void submittedReviewIsRecordedByTheServer() {
        TestBackend.signIn();
        // Reviews order 1000, the seeded order.
        ReviewDialog review = new ReviewDialog(activity, "1000");
        review.showDialog();
        // Rating and comment are set on the dialog's fields directly, not typed.
        review.ratingBar.setRating(4);
        review.commentField.setText("Tasty");
        review.dialog.findViewById(R.id.btn_submit).performClick();
        // Waiting for the dialog to close gives the submit time to reach the server before its
        // state is read.
        TestBackend.waitFor(() -> !review.dialog.isShowing());
        JsonObject state = TestBackend.server.state();
        JsonObject saved = state.getAsJsonArray("reviews").get(0).getAsJsonObject();
        assertEquals("Tasty", saved.get("comment").getAsString());
        assertEquals(4, saved.get("overall").getAsInt());
        // Submitting also sets review_status to "1" on the first stored order.
        assertEquals("1", state.getAsJsonArray("orders").get(0).getAsJsonObject().get("review_status").getAsString());
    }
}
