/*
 * Feeds the parsers JSON built to match the backend's replies and checks the models they return.
 * obj, arr and restaurant assemble the JSON, filling every field a parser reads with "1" and
 * overriding the fields a test cares about. IndividualResponseParser reports through a callback
 * listener, so run installs one that collects the list and releases a latch, then waits on that
 * latch. OrderParser, AddressParser and DishParser return their lists directly. MENU is shared
 * with the cart tests in UtilityTest.
 */
package com.alrino.blinklibrary.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.DishSubSection;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.OrderData;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The parsers on JSON shaped as the backend sends it. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /** An object with each of keys set to "1", then the given key/value pairs. */
    static JsonObject obj(String keys, Object... pairs) {
        JsonObject o = new JsonObject();
        // Keys are split on single spaces, so two spaces in a row would add an empty key.
        for (String k : keys.split(" ")) o.addProperty(k, "1");
        // Pairs alternate key then value, and an odd count throws ArrayIndexOutOfBoundsException
        // on the last key. A pair naming a key already set replaces it: obj("id", "id", "7") gives
        // {"id":"7"}.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            // JsonElements go in unchanged; anything else goes through Gson, so a String becomes a
            // JSON string and a number a JSON number.
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject restaurant(String id) {
        // The four corners bound latitude 24 to 25 and longitude 67 to 68, written as the
        // bracketed list the server sends.
        JsonObject fence = obj("id geofence_id rest_brId area_name delivery_charges max_delivery_time min_order",
                "geoFence", "[24.0, 67.0],[24.0, 68.0],[25.0, 68.0],[25.0, 67.0]");
        // The branch sits at 24.5, 67.5, inside that box, and carries a rating of 7.2.
        JsonObject branch = obj("id deliveryCharges houseNum isdelivery isPreOrderOnly sameDayPreOrder taxPercentage"
                + " tax_percentage_online disclaimer urlKey minorder vendor_email payType photosCount restType reviewsCount"
                + " checkInCount street popularitems area country city state stage_type isAsapOnly max_preorder_hrs"
                + " min_preorder_hrs delivery_type order_prep_time_in_min isTemporaryClosed",
                "lat", "24.5", "lng", "67.5", "overallRating", "7.2", "restaurantBranchGeofence", arr(fence));
        // id and logoUrl are the only restaurant fields given real values.
        return obj("avgPrice name tax status priority distance tags promo_accepting wallet_accepting loyalty_status"
                + " loyalty_percentage currency_symbol payment_gateway urlKey", "id", id, "logoUrl", "http://h/logo.png",
                "restaurantBranches", arr(branch), "categories", arr(obj("id name iconurl")), "cuisines", arr(obj("id name")));
    }

    /**
     * Fails if the callback has not come within 10 seconds. The list is filled before countDown,
     * so it is complete once await returns.
     */
    static ArrayList<TypeResponse> run(Consumer<IndividualResponseParser> call) throws InterruptedException {
        IndividualResponseParser parser = new IndividualResponseParser();
        ArrayList<TypeResponse> out = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The latch carries the result back even if the callback comes on another thread.
        parser.setCallBackListener(list -> { out.addAll(list); done.countDown(); });
        call.accept(parser);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out;
    }

    @Test
    public void restaurantWithBranchAndGeofence() throws Exception {
        JsonObject noTax = restaurant("2");
        // Without its tax field, the second restaurant is left out of the result.
        noTax.remove("tax");
        ArrayList<TypeResponse> list = run(p -> p.allParser(arr(restaurant("1"), noTax)));
        assertEquals(1, list.size());
        TypeResponse r = list.get(0);
        // The thumbnail URL is the logo URL with _small inserted before the extension.
        assertEquals("http://h/logo_small.png", r.thumbLogoUrl);
        RestaurantBranches branch = r.getRestaurantBranches().get(0);
        // A rating of 7.2 is read back as "5.0".
        assertEquals("5.0", branch.getOverallRating());
        // The geofence string becomes LatLng points in order; index 2 is the corner at 25, 68.
        assertEquals(new LatLng(25.0, 68.0), branch.getRestaurantBranchGeofence().get(0).getGeoFence().get(2));

        // A point inside the box keeps the restaurant; one at 30, 70, outside it, yields an empty
        // list.
        assertEquals(1, run(p -> p.geoFenceParser(restaurant("1"), new LatLng(24.5, 67.5))).size());
        assertEquals(0, run(p -> p.geoFenceParser(restaurant("1"), new LatLng(30.0, 70.0))).size());

        // a branch without geofences delivers within its radius of the given point, at the branch
        // here, far from the stored location
        JsonObject radiusOnly = restaurant("1");
        JsonObject radiusBranch = radiusOnly.getAsJsonArray("restaurantBranches").get(0).getAsJsonObject();
        radiusBranch.remove("restaurantBranchGeofence");
        // One radius entry of 5 stands in place of the geofence list.
        radiusBranch.add("restaurantBranchDeliveryRadiuses", arr(obj("id delivery_charges max_delivery_time min_order", "radius", "5")));
        assertEquals(1, run(p -> p.geoFenceParser(radiusOnly, new LatLng(24.5, 67.5))).size());
    }

    @Test
    public void orderWithLogsAndDetails() {
        // Every scalar the order parser reads is "1"; the nested user, branch, address, logs and
        // details are objects of their own.
        JsonObject order = obj("id numericOrderId deliverycharges deliveryEta deliveryType instruction isActionByUser"
                + " dispute_status ordertime orderType status review_status subtotal tax taxAmount totalprice uniqueCode"
                + " preOrderDeliveryTime userAddressText loyalty_amount user_wallet_credit user_wallet_to_add",
                "user", obj("beenplaces email fullname id lat lng phone photos ratings reviews totalAchievements"),
                "restaurantBranch", obj("id name area branchContacts city country house_num stage_type state street lat lng",
                        "logoUrl", "http://h/a.jpg"),
                "userAddress", obj("house_num id lat street", "lng", "67.1"),
                "orderlogs", arr(obj("action_time id status_text", "order_status", "2"), obj("action_time id order_status status_text")),
                "orderDetails", obj("details id price", "quantity", "3"));
        // before a rider is assigned the server sends its fields, and other optional ones, as null
        JsonObject pending = order.deepCopy();
        // Each listed field is set to JSON null rather than left out.
        for (String key : "rider_id rider_name agent_id userAddress promoCode paymentType dispute_text".split(" "))
            pending.add(key, JsonNull.INSTANCE);
        // orderDetails is a single object, not an array, and still parses into a one-entry list.
        ArrayList<OrderData> orders = new OrderParser().parse(arr(order, pending));
        OrderData data = orders.get(0);
        // Logs keep their order: the first, with order_status 2, stays first.
        assertEquals("2", data.getOrderlogs().get(0).getOrderStatus());
        assertEquals(2, data.getOrderlogs().size());
        assertEquals("3", data.getOrderDetails().get(0).getQuantity());
        // The address lng is read into getLong_.
        assertEquals("67.1", data.getUserAddress().getLong_());
        // The branch thumbnail follows the same _small rule as restaurant logos.
        assertEquals("http://h/a_small.jpg", data.getRestaurantBranch().getThumbLogoUrl());
        // A null userAddress and paymentType come back as null fields, not as empty objects or
        // text.
        assertNull(orders.get(1).getUserAddress());
        assertNull(orders.get(1).getPaymentType());
    }

    @Test
    public void addressesWithTextOrIds() {
        // The first address carries addressText; the second uses area, city, state and country ids
        // with a city name.
        ArrayList<AddressData> list = new AddressParser().parse(arr(
                obj("addressText house_num id lat street", "lng", "67.2"),
                obj("areaId cityId stateId countryId house_num id lat lng street", "city", "Karachi")));
        assertEquals("67.2", list.get(0).getLong_());
        assertEquals("1", list.get(0).getAddressText());
        assertEquals("Karachi", list.get(1).getCity());
        // Without addressText, the field stays null.
        assertNull(list.get(1).getAddressText());
    }

    /**
     * Gson's JsonParser reads leniently, so the single quotes are accepted. The menu holds one
     * section with two dishes. The burger has a required Size option, with a discounted Large
     * choice and a Small choice that has its own taxPrice. The water has no options.
     */
    public static final String MENU = "[{'id':'5','name':'Mains','dishs':[{'id':'9','name':'Burger','baseprice':'500',"
            + "'discountPrice':'0','price':'500','special_delivery_type':'0','tax_amount':'0','dishOptions':[{'id':'1',"
            + "'name':'Size','multiselect':'0','max_multi_select_count':'1','min_multi_select_count':'1','linked_option':'0',"
            + "'required':'1','dishSubOptions':[{'id':'11','name':'Large','price':'100','linked_suboption':'0',"
            + "'discount_price':'80'},{'id':'12','name':'Small','price':'50','taxPrice':'55','linked_suboption':'0',"
            + "'discount_price':'0'}]}]},{'id':'10','name':'Water','baseprice':'50','discountPrice':'0','price':'50',"
            + "'special_delivery_type':'0','tax_amount':'0'}]}]";

    @Test
    public void dishesWithOptionsAndDiscounts() {
        DishSubSection section = new DishParser().parse(new JsonParser().parse(MENU)).get(0);
        assertEquals("Mains", section.getName());
        Dishes burger = section.getDishs().get(0);
        DishSubOptions large = burger.getDishOptions().get(0).getDishSubOptions().get(0);
        DishSubOptions small = burger.getDishOptions().get(0).getDishSubOptions().get(1);
        // Large has a discount_price of 80, which becomes its price, while its taxPrice falls back
        // to the list price of 100.
        assertEquals("80", large.getPrice());
        assertEquals("100", large.getTaxPrice());
        // Small gives taxPrice 55 and no discount, so its own taxPrice stands.
        assertEquals("55", small.getTaxPrice());
        Dishes water = section.getDishs().get(1);
        // A dish without dishOptions gets an empty list rather than null.
        assertEquals(0, water.getDishOptions().size());
        // With no taxPrice, the dish's taxPrice takes its price of 50, and a missing description
        // reads as empty text.
        assertEquals("50", water.getTaxPrice());
        assertEquals("", water.getDesc());

        // a stored dish (Gson JSON) parses back to the same dish, as favourites and the cart do
        Dishes again = new DishParser().parseDishes(new Gson().toJsonTree(burger).getAsJsonObject());
        // The two are compared as Gson JSON, so every field must come back through parseDishes
        // unchanged.
        assertEquals(new Gson().toJson(burger), new Gson().toJson(again));
    }
}
