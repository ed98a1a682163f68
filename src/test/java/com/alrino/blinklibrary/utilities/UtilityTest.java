/*
 * Exercises Utility under Robolectric: request signing, XML parsing, cart totals with their
 * broadcasts and stored copy, the saved sign-in, and language and city lookups from assets. setUp
 * points Global.CONTEXT at the application context, resets the language index and deletes any
 * stored cart. It then registers a local receiver for EVENT_UPDATE that appends each broadcast's
 * RequestData to events. Broadcasts are delivered on the main looper, so the cart test idles it
 * before reading events by index.
 */
package com.alrino.blinklibrary.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.api.RequestData;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.parsers.DishParser;
import com.alrino.blinklibrary.parsers.ParsersTest;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    Context context;
    /**
     * Filled in order of delivery, in a new instance for each test, so index 0 is that test's
     * first broadcast.
     */
    final ArrayList<RequestData> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = Global.CONTEXT = MyApplication.appContext;
        Global.LANGUAGE_INDEX = -1;
        // Starts each test with no cart saved, so a restore reads only what the test itself saves.
        Utility.removeCartItems(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                events.add((RequestData) intent.getSerializableExtra("EVENT"));
            }
        }, new IntentFilter("EVENT_UPDATE"));
    }

    @Test
    public void tokenSecuredIsHmacOfQueryAndBody() {
        // Signing a bare URL and the same URL with ?type=1 gives different digests, so the query
        // is part of the signed text.
        assertEquals("2fcd1830a84e733cd37c4b2aec325b1546d43b92f76dac6776018108e8e31ff9",
                Utility.getAuthentication(new Request.Builder().url("http://localhost/x").build()));
        assertEquals("c0e10f388003cfa6a649ee5d1372d6deee6c6567e27b049b901d560d0bcef503",
                Utility.getAuthentication(new Request.Builder().url("http://localhost/x?type=1").build()));
        // the body is signed after the query: an empty query and a body "type=1" sign the same text
        assertEquals("c0e10f388003cfa6a649ee5d1372d6deee6c6567e27b049b901d560d0bcef503", Utility.getAuthentication(
                new Request.Builder().url("http://localhost/x").post(RequestBody.create(MediaType.get("text/plain"), "type=1")).build()));
    }

    @Test
    public void xmlNamingAnOutsideDtdIsReadFromTheStringAlone() throws Exception {
        // The DOCTYPE names a DTD at a local address where nothing answers. Parsing still
        // succeeds, so the external DTD is not loaded.
        Document reply = Utility.loadXMLFromString("<!DOCTYPE reply SYSTEM \"http://localhost:1/reply.dtd\">"
                + "<reply><transactionId>42</transactionId></reply>");
        assertEquals("42", reply.getElementsByTagName("transactionId").item(0).getTextContent());
    }

    static LinkedHashMap<String, Integer> quantities(Object... pairs) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        // Alternating key and Integer count, kept in insertion order.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], (Integer) pairs[i + 1]);
        return map;
    }

    @Test
    public void cartCountsBroadcastsAndPersists() {
        Dishes burger = new DishParser().parse(new JsonParser().parse(ParsersTest.MENU)).get(0).getDishs().get(0);
        LinkedHashMap<String, Dishes> items = new LinkedHashMap<>();
        // The same burger is stored under two keys made of dish id and sub-option id, one per
        // chosen size.
        items.put("9-11", burger);
        items.put("9-12", burger);
        Global.CART_ITEM.put("9", items);
        Global.CART_ITEM_QUANTITY.put("9", quantities("9-11", 2, "9-12", 1));
        Global.CART_ITEM_QUANTITY.put("10", quantities("10", 3));
        // Counts add across both dishes: 2 + 1 for the burger sizes and 3 for dish 10 give 6.
        assertEquals(6, Utility.totalItems(Global.CART_ITEM_QUANTITY));

        // Posts the count as an EVENT_UPDATE broadcast; idling delivers it to the receiver.
        Utility.updateCartItems();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-empty cart reports VISIBLE with the total as text.
        assertEquals("VISIBLE", events.get(0).params.get("Visibility"));
        assertEquals("6", events.get(0).params.get("Quantity"));

        // saved through DataSaveModel and read back, keys in order and dishes with their options
        Utility.initCartItems(context);
        // Both maps are replaced after saving, so the values checked next can only come from
        // storage.
        Global.CART_ITEM = new LinkedHashMap<>();
        Global.CART_ITEM_QUANTITY = new LinkedHashMap<>();
        Utility.setCartItems(context);
        // Dish keys come back in the order they were added.
        assertEquals(Arrays.asList("9", "10"), new ArrayList<>(Global.CART_ITEM_QUANTITY.keySet()));
        assertEquals(6, Utility.totalItems(Global.CART_ITEM_QUANTITY));
        // The burger's Large option still carries its discounted price after the round trip.
        assertEquals("80", Global.CART_ITEM.get("9").get("9-11").getDishOptions().get(0).getDishSubOptions().get(0).getPrice());

        // Clears the cart both in storage and in memory, so the next update reports an empty one.
        Utility.removeCartItems(context);
        Utility.updateCartItems();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty cart reports GONE with a quantity of 0.
        assertEquals("GONE", events.get(1).params.get("Visibility"));
        assertEquals("0", events.get(1).params.get("Quantity"));
        Utility.setCartItems(context);
        assertTrue(Global.CART_ITEM_QUANTITY.isEmpty());
    }

    @Test
    public void signInIsKeptUntilLogOut() {
        LoginResponse.Data data = new LoginResponse.Data();
        data.setToken("session-1");
        data.setEmail("a@b.example");
        Utility.initSignInParam(context, data);
        // Cleared, so the check below can only pass by reading the saved sign-in back.
        Global.SESSION = "";
        Global.EMAIL = "";
        assertTrue(Utility.initLoggedInParam(context));
        assertEquals("session-1", Global.SESSION);
        assertEquals("a@b.example", Global.EMAIL);

        // A cart is saved just before logging out.
        Global.CART_ITEM_QUANTITY.put("10", quantities("10", 1));
        Utility.initCartItems(context);
        Utility.logOut(context);
        assertEquals("", Global.SESSION);
        // Log out removes the saved sign-in data, so no session is found again.
        assertNull(Utility.getLoggedInData(context));
        assertFalse(Utility.initLoggedInParam(context));
        Utility.setCartItems(context);
        // The cart saved before log out is gone as well.
        assertTrue(Global.CART_ITEM_QUANTITY.isEmpty());
    }

    @Test
    public void languagesAndCitiesComeFromAssets() {
        // With "ar" chosen, the second part of a "|"-separated value is returned.
        Utility.setLanguagePreferences(context, "ar");
        assertEquals("Arabic text", Utility.getCurrentLanguageValue("English text|Arabic text"));

        RestaurantBranches branch = new RestaurantBranches();
        branch.setCity("Lahore");
        Global.RESTAURANT = new TypeResponse();
        Global.RESTAURANT.setRestaurantBranches(new ArrayList<>(Arrays.asList(branch)));
        // The state id comes from the city data in assets, looked up by the first branch's city.
        assertEquals(2728, Utility.getStateId());
    }
}
