/*
 * Tests the home screen's dish rows, cart counts, options dialog, favourites and search, each
 * screen hosted in a plain activity or in the home activity from TestBackend. setUp resets the
 * cart and favourites, sets a restaurant with a currency symbol, and listens for EVENT_UPDATE
 * broadcasts so cartQuantity follows the count the app sends. menus() fetches the menu through
 * ApiRepository and stores it in Global.MENU_RESPONSE, which section() and the search screen read.
 * The helpers lay lists out, click and idle the main looper, and reach the latest dialog.
 */
package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.parsers.DishParser;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.JsonParser;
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
import java.util.LinkedHashMap;

/** The home screen's dish lists, options dialog, favourites and search, hosted as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DishesTest {

    /**
     * Set by host() or by a test; used for string lookups and as the dialog's context.
     */
    private AppCompatActivity activity;
    /**
     * The last Quantity sent in an EVENT_UPDATE broadcast; null until one arrives.
     */
    private String cartQuantity;

    @Before
    public void setUp() {
        TestBackend.start();
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric starts no provider itself
        Utility.removeCartItems(MyApplication.appContext);
        Global.FAVOURITE_DISHES = new ArrayList<>();
        Global.FAVOURITE_DISHES_MAP = new LinkedHashMap<>();
        Global.RESTAURANT = new TypeResponse();
        // Prices are shown with this symbol, so 499 reads as Rs. 499.
        Global.RESTAURANT.setCurrency_symbol("Rs.");
        LocalBroadcastManager.getInstance(MyApplication.appContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The receiver reads the RequestData in the EVENT extra; events whose params carry
                // no Quantity leave cartQuantity as it was.
                RequestData event = (RequestData) intent.getSerializableExtra("EVENT");
                if (event.params.containsKey("Quantity")) cartQuantity = event.params.get("Quantity");
            }
        }, new IntentFilter("EVENT_UPDATE"));
    }

    /** The menus as MenuFragment gets them (result 60), kept in Global.MENU_RESPONSE. */
    private ArrayList<MenuResponse.Data> menus() {
        Object[] result = new Object[1];
        ApiRepository repository = new ApiRepository();
        // Any other result id sets null, so the wait below goes on until the menu result (id 60)
        // arrives.
        repository.listener = (id, data) -> result[0] = id == 60 ? data : null;
        repository.fetchMenu("1", "1");
        TestBackend.waitFor(() -> result[0] != null);
        // Assigns and returns in one step, so screens that read the global see the same menus the
        // test got.
        return Global.MENU_RESPONSE = ((MenuResponse) result[0]).getResponse().getData();
    }

    private <T extends Fragment> T host(T fragment) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A FrameLayout with the frameLayout id gives the fragment the container id the app's
        // screens use.
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frameLayout);
        activity.setContentView(frame);
        // commitNow attaches the fragment and creates its view before returning, so callers can
        // read getView() at once.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commitNow();
        return fragment;
    }

    /** The first menu's page, built by MenuPagerAdapter as the home screen's pager builds it. */
    private MenuSectionFragment section() {
        // The pager is built with a null first argument; the server's menu has one menu, titled
        // All Day.
        MenuPagerAdapter pager = new MenuPagerAdapter(null, Global.RESTAURANT, 0, menus());
        assertEquals(1, pager.getCount());
        assertEquals("All Day", pager.getPageTitle(0));
        // getItem builds the page fragment, which host() then attaches.
        return host((MenuSectionFragment) pager.getItem(0));
    }

    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void sectionListsTheServersDishesUnderTheirSections() {
        View list = section().getView();
        // Four dishes; a section title shows on the first row of each section, so row 1, in the
        // same Burgers section as row 0, hides it.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Classic Burger", text(row(list, 0), R.id.text_dish_name));
        assertEquals("Burgers", text(row(list, 0), R.id.text_section));
        assertEquals("Rs. 499", text(row(list, 1), R.id.text_dish_price));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.text_section).getVisibility());
        assertEquals("Sides and Drinks", text(row(list, 2), R.id.text_section));
    }

    @Test
    public void plainDishGoesIntoTheCartAndTheCartCountFollows() {
        View list = section().getView();
        // Row 3 is the Cola, id 104, a dish with no options, whose cart entry is kept under
        // Simple.
        click(row(list, 3), R.id.layout_add);
        assertEquals(Integer.valueOf(1), Global.CART_ITEM_QUANTITY.get("104").get("Simple"));
        assertEquals("1", cartQuantity);
        click(row(list, 3), R.id.up);
        // The Cola at 2 plus one Chicken Burger (row 1, id 102) makes 3 in the cart.
        click(row(list, 1), R.id.layout_add);
        assertEquals("3", cartQuantity);
        assertEquals("2", text(row(list, 3), R.id.counter));
        click(row(list, 3), R.id.down);
        assertEquals("2", cartQuantity);
        // The second down takes the Cola from 1 to 0, which removes its id and leaves only 102.
        click(row(list, 3), R.id.down);
        assertEquals("[102]", Global.CART_ITEM_QUANTITY.keySet().toString());
    }

    @Test
    public void optionsDialogNeedsRequiredOptionsAndAddsTheChosenVariant() {
        View list = section().getView();
        click(row(list, 0), R.id.layout_add);
        View options = dialog();
        // Adding with no choices made is refused, and nothing enters the cart.
        click(options, R.id.btn_add);
        assertEquals(activity.getString(R.string.select_required_options), ShadowToast.getTextOfLatestToast());
        assertTrue(Global.CART_ITEM.isEmpty());

        choose(options, 1, 0, 1);     // Extras: Extra cheese (80) and Jalapenos (discounted 40)
        choose(options, 1, 0, 1);     // the same again, at the same prices
        choose(options, 0, 1);        // Size: Large (+150)
        // Quantity 2: 1840 = 2 x 920, where 920 is the 80, 40 and 150 of the choices over 650 for
        // the dish.
        click(options, R.id.up);
        assertEquals("1840.0", text(options, R.id.text_total_price));
        click(options, R.id.btn_add);

        // The cart key this dish gets with these choices; its quantity and per-unit dish are
        // stored under it.
        String key = "101-201:302|202:303,202:304";
        assertEquals(Integer.valueOf(2), Global.CART_ITEM_QUANTITY.get("101").get(key));
        // The stored price is per unit, 920, not the 1840 the dialog shows.
        assertEquals("920.0", Global.CART_ITEM.get("101").get(key).getPrice());
        assertEquals("2", cartQuantity);
        assertEquals("2", text(row(list, 0), R.id.counter));
    }

    @Test
    public void aRequiredOptionThatItsParentsNewChoiceDropsIsAskedForAgain() {
        // A pizza with two required single-choice options: choices 21 and 22 of option 2 belong to
        // choice 12 of option 1, and 23 to choice 11.
        Dishes pizza = new DishParser().parseDishes(new JsonParser().parse("{'id':'9','name':'Pizza','baseprice':'0',"
                + "'discountPrice':'0','price':'900','special_delivery_type':'0','tax_amount':'0','dishOptions':["
                + option("1", "0", sub("11", "0") + "," + sub("12", "0")) + ","
                + option("2", "1", sub("21", "12") + "," + sub("22", "12") + "," + sub("23", "11")) + "]}").getAsJsonObject());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog is built directly from the parsed dish; its listener records any dish it
        // adds.
        DishOptionsDialog dialog = new DishOptionsDialog(activity, pizza);
        Dishes[] added = new Dishes[1];
        dialog.listener = (cancelled, dish, quantity) -> added[0] = dish;
        dialog.showDialog();
        View options = dialog();
        choose(options, 0, 1);        // crust 12, which has sauces 21 and 22
        choose(options, 1, 0);
        choose(options, 1, 1);        // the sauce chosen twice
        choose(options, 0, 0);        // crust 11 drops the sauce; its own sauce 23 is required
        // The earlier sauce no longer counts, so the required option is unmet and the add is
        // refused.
        click(options, R.id.btn_add);
        assertEquals(activity.getString(R.string.select_required_options), ShadowToast.getTextOfLatestToast());
        assertNull(added[0]);
    }

    /** A required single-choice option whose choices are all free. */
    private static String option(String id, String linkedOption, String choices) {
        // Single quotes are used in the JSON; the JsonParser in the test reads it leniently.
        return "{'id':'" + id + "','name':'" + id + "','multiselect':'0','max_multi_select_count':'1',"
                + "'min_multi_select_count':'1','linked_option':'" + linkedOption + "','required':'1','dishSubOptions':[" + choices + "]}";
    }

    private static String sub(String id, String linkedChoice) {
        // A free choice whose linkedChoice names the parent option's choice it belongs to, or 0
        // when it has none.
        return "{'id':'" + id + "','name':'" + id + "','price':'0','linked_suboption':'" + linkedChoice + "','discount_price':'0'}";
    }

    /** Opens the option at a row of the options dialog and confirms the given choices. */
    private static void choose(View options, int option, int... choices) {
        // Clicking the option's row opens a picker dialog; idling lets it show before dialog()
        // finds it.
        row(options, option).performClick();
        ShadowLooper.idleMainLooper();
        View picker = dialog();
        // The listed choices are clicked in order, then the picker is confirmed.
        for (int choice : choices) click(row(picker, choice), R.id.parent_layout);
        click(picker, R.id.btn_confirm);
    }

    @Test
    public void favouritesAreMarkedAddedListedAndRemovedOnTheServer() {
        MainActivity main = TestBackend.home();
        MenuFragment home = TestBackend.menu(main);
        click(home.getView(), R.id.btn_favourite); // a guest is sent to the login screen and signs in there
        TestBackend.signIn();
        // Answering the login activity after signing in lets the home screen go on and load the
        // user's favourites.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Hearts show once favourites are loaded; heart() returns null until then.
        TestBackend.waitFor(() -> heart(row(home.menu_pager, 0)) != null);
        // Row 0, the Classic Burger, is marked; row 3, the Cola, shows the unmarked heart.
        assertEquals(main.getDrawable(R.drawable.icon_favourite_mark).getConstantState(), heart(row(home.menu_pager, 0))); // the server's Classic Burger
        assertEquals(main.getDrawable(R.drawable.icon_favorite).getConstantState(), heart(row(home.menu_pager, 3)));

        click(row(home.menu_pager, 3), R.id.image_favourite);
        // The map gains the dish id once the server has answered the add.
        TestBackend.waitFor(() -> Global.FAVOURITE_DISHES_MAP.containsKey("104"));
        // The server's stored favourites for the user, in order.
        assertEquals("[101, 104]", favouriteDishes());

        click(home.getView(), R.id.btn_favourite);
        // The button opens the favourites screen in the frame.
        FavouriteDishesFragment screen = (FavouriteDishesFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        RecyclerView favourites = screen.getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> favourites.getAdapter().getItemCount() == 2);
        assertEquals("Cola", text(row(screen.getView(), 1), R.id.text_dish_name));
        click(row(screen.getView(), 1), R.id.image_favourite);
        TestBackend.waitFor(() -> favourites.getAdapter().getItemCount() == 1);
        assertEquals("[101]", favouriteDishes());
    }

    @Test
    public void aFavouriteTheServerRefusesShowsItsAnswerAndClearsTheProgress() {
        TestBackend.signIn();
        MenuSectionFragment page = section();
        // Gives row 3's dish an id the server does not know.
        page.dishCategories.get(3).setId("999"); // Cola, since taken off the server's menu
        click(row(page.getView(), 3), R.id.image_favourite);
        TestBackend.waitFor(() -> "Dish not found".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog shown for the request is dismissed on the error answer too.
        assertFalse(page.dishAdapter.progressDialog.isShowing());

        Global.FAVOURITE_DISHES_MAP.put("101", "777"); // a favourite since removed on another device
        // With dish 101 mapped to a favourite id, clicking its heart asks the server to remove
        // that favourite, which it cannot find.
        click(row(page.getView(), 0), R.id.image_favourite);
        TestBackend.waitFor(() -> "Favourite not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.dishAdapter.progressDialog.isShowing());
    }

    /** The drawable of a dish row's heart while the heart shows. */
    private static Drawable.ConstantState heart(View row) {
        ImageView heart = row.findViewById(R.id.image_favourite);
        // Null while the heart is hidden, so waitFor can watch for it to appear.
        return heart.isShown() ? heart.getDrawable().getConstantState() : null;
    }

    private static String favouriteDishes() {
        ArrayList<String> ids = new ArrayList<>();
        // Reads the first user's favourites in the server's state and collects their dish ids.
        TestBackend.server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favourites")
                .forEach(f -> ids.add(f.getAsJsonObject().get("dishId").getAsString()));
        return ids.toString();
    }

    @Test
    public void searchFindsADishByNameAndAddsIt() {
        menus();
        SearchFragment search = host(new SearchFragment());
        ((EditText) search.getView().findViewById(R.id.edit_search)).setText("COLA");
        // COLA in capitals still finds Cola among the menus that menus() stored.
        assertEquals(1, search.dishAdapter.getItemCount());
        click(row(search.getView(), 0), R.id.layout_add);
        // The found Cola goes into the cart under its id 104.
        assertEquals("[104]", Global.CART_ITEM_QUANTITY.keySet().toString());
    }
}
