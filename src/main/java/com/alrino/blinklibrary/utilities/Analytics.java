/*
 * Builds analytics events and sends them to the backend. Each static method creates a
 * LogEventRequest, sets one of the event-name constants below, fills a Gson JsonObject with fields
 * for that event, attaches it, and passes the request to ApiRepository.logEvent. Most methods also
 * add the user's name, email and phone, read from the shared static Global fields at call time, so
 * the values depend on whatever session state is set when the method runs. Every method wraps its
 * work in a try/catch that only prints the stack trace. A null argument, an unparsable price or a
 * failure while sending therefore never reaches the caller, and the event is simply not sent.
 */
package com.alrino.blinklibrary.utilities;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.api.ApiRepository;
import com.alrino.blinklibrary.models.LogEventRequest;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.OrderRequest;

public class Analytics {
    /**
     * Event names written into LogEventRequest. Each method below sets exactly one of them, and
     * the name is the only thing that tells otherwise identical payloads apart.
     */
    public static final String PLACE_ORDER = "BlinkEventPurchase";
    public static final String APP_OPEN = "BlinkEventAppOpen";
    public static final String CHANGE_LOCATION = "BlinkEventChangeLocation";
    public static final String SEARCH_ITEM = "BlinkEventSearch";
    public static final String SCREEN_VIEW = "BlinkEventScreenView";
    public static final String ADD_ITEM = "BlinkEventAddToCart";
    public static final String REMOVE_ITEM = "BlinkEventRemoveFromCart";
    public static final String VIEW_ITEM = "BlinkEventViewItem";
    public static final String ADD_TO_WISH_LIST = "BlinkEventAddToWishlist";
    public static final String REMOVE_TO_WISH_LIST = "BlinkEventRemoveToWishlist";
    public static final String USER_LOGIN = "BlinkEventLogin";
    public static final String USER_REGISTER = "BlinkEventSignUp";
    public static final String CART_VIEW = "BlinkEventBeginCheckout";

    /**
     * Reports a placed order by copying the payment, promo, money and delivery fields from the
     * OrderRequest into the payload. A null request throws inside the try, so nothing is sent.
     */
    public static void placeOrder(OrderRequest request) {
        try {

            LogEventRequest logEventRequest = new LogEventRequest();
            logEventRequest.setEventName(PLACE_ORDER);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("paymentMethod", request.getPayment_type());
            jsonObject.addProperty("promoCode", request.getPromo_code());
            jsonObject.addProperty("promoDiscount", request.getPromo_discount());

            jsonObject.addProperty("actualSubtotal", request.getActual_subtotal());
            jsonObject.addProperty("subtotal", request.getSubtotal());
            jsonObject.addProperty("taxAmount", request.getTaxAmount());

            jsonObject.addProperty("deliveryCharges", request.getDeliverycharges());

            // Gson serialises the order details to a JSON text first, and that text is added as a
            // string property. The payload therefore holds an escaped string rather than a nested
            // JSON value.
            jsonObject.addProperty("dishesDetail", new Gson().toJson(request.getOrderDetailsUpload()));
            jsonObject.addProperty("address", request.getUserAddressText());

            // TextUtils.isEmpty is true for both null and "", so a missing or blank session is
            // treated as a guest checkout. Guests get their name and phone from the order request
            // and an empty email. Registered users get all three from Global instead.
            if (TextUtils.isEmpty(Global.SESSION)) {
                //if user is guest
                jsonObject.addProperty("guest", "1");
                jsonObject.addProperty("name", request.getCustomer_name());
                jsonObject.addProperty("email", "");
                jsonObject.addProperty("phone", request.getCustomer_phone());
            } else {
                //if user is registered
                jsonObject.addProperty("guest", "0");
                jsonObject.addProperty("name", Global.USERNAME);
                jsonObject.addProperty("email", Global.EMAIL);
                jsonObject.addProperty("phone", Global.CONTACT_NUM);
            }

            logEventRequest.setObject(jsonObject);

            ApiRepository.logEvent(logEventRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the app-open event with an empty JSON object. Unlike the other methods, it attaches no
     * user details.
     */
    public static void appOpen() {
        try {

            LogEventRequest request = new LogEventRequest();
            request.setEventName(APP_OPEN);

            JsonObject jsonObject = new JsonObject();

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the newly chosen city and area along with the current user details. The order in which
     * the keys are added does not matter to the JSON object.
     */
    public static void changeLocation(String city, String area) {
        try {
            LogEventRequest request = new LogEventRequest();
            request.setEventName(CHANGE_LOCATION);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("area", area);
            jsonObject.addProperty("city", city);

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "view" key carries the screen name passed in, while "name" is the user's name from
     * Global. The two keys must not be swapped.
     */
    public static void viewScreen(String name) {
        try {
            LogEventRequest request = new LogEventRequest();
            request.setEventName(SCREEN_VIEW);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("view", name);

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the raw search text under "search" along with the current user details.
     */
    public static void searchItem(String searchQuery) {
        try {
            LogEventRequest request = new LogEventRequest();
            request.setEventName(SEARCH_ITEM);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("search", searchQuery);

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an add-to-cart event with the line total for the given quantity. The total uses the
     * discount price when it parses to more than zero, and the regular price otherwise.
     */
    public static void addItem(Dishes dishes, int quantity) {

        // Declared outside the try but assigned and read only inside it, so no default value is
        // needed.
        float total;

        try {

            // Both prices are strings parsed with Float.parseFloat. A null string throws
            // NullPointerException and non-numeric text throws NumberFormatException, and either
            // one ends the method without sending. Example: quantity 3, discount "40", price "50"
            // gives 120.0. With discount "0" it gives 3 × 50 = 150.0.
            if (Float.parseFloat(dishes.getDiscountPrice()) > 0) {
                total = quantity * Float.parseFloat(dishes.getDiscountPrice());
            } else {
                total = quantity * Float.parseFloat(dishes.getPrice());
            }

            LogEventRequest request = new LogEventRequest();
            request.setEventName(ADD_ITEM);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("dishID", dishes.getId());
            jsonObject.addProperty("dishName", dishes.getName());
            // Quantity and total are sent as JSON strings here, so 120f becomes "120.0".
            // removeItem sends the same keys as JSON numbers.
            jsonObject.addProperty("quantity", String.valueOf(quantity));
            jsonObject.addProperty("totalQuantityPrice", String.valueOf(total));

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors addItem: the same discount-or-regular price rule and the same parse failures apply,
     * but the event name is different.
     */
    public static void removeItem(Dishes dishes, int quantity) {
        float total;

        try {

            if (Float.parseFloat(dishes.getDiscountPrice()) > 0) {
                total = quantity * Float.parseFloat(dishes.getDiscountPrice());
            } else {
                total = quantity * Float.parseFloat(dishes.getPrice());
            }

            LogEventRequest request = new LogEventRequest();
            request.setEventName(REMOVE_ITEM);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("dishID", dishes.getId());
            jsonObject.addProperty("dishName", dishes.getName());
            // These go in as JSON numbers rather than strings, so consumers reading both add and
            // remove events see two different types under the same keys.
            jsonObject.addProperty("quantity", quantity);
            jsonObject.addProperty("totalQuantityPrice", total);

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the dish id and name for a wishlist addition. A null dishes throws inside the try, so
     * no event is sent.
     */
    public static void markItemFavourite(Dishes dishes) {
        try {

            LogEventRequest request = new LogEventRequest();
            request.setEventName(ADD_TO_WISH_LIST);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("dishID", dishes.getId());
            jsonObject.addProperty("dishName", dishes.getName());

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as markItemFavourite, differing only in the event name.
     */
    public static void removeItemFavourite(Dishes dishes) {
        try {

            LogEventRequest request = new LogEventRequest();
            request.setEventName(REMOVE_TO_WISH_LIST);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("dishID", dishes.getId());
            jsonObject.addProperty("dishName", dishes.getName());

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the login event with the user details and social platform already stored in Global,
     * plus the Firebase token passed in. Global must be filled before this call for the details to
     * be included. A null String passed to addProperty is stored as JSON null.
     */
    public static void userLogin(String firebaseToken) {
        try {

            LogEventRequest request = new LogEventRequest();
            request.setEventName(USER_LOGIN);

            JsonObject jsonObject = new JsonObject();

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);
            jsonObject.addProperty("socialPlatform", Global.SOCIAL_PLATFORM);

            jsonObject.addProperty("firebaseToken", firebaseToken);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds exactly the same payload as userLogin; only the event name marks this as a sign-up.
     */
    public static void userRegister(String firebaseToken) {
        try {

            LogEventRequest request = new LogEventRequest();
            request.setEventName(USER_REGISTER);

            JsonObject jsonObject = new JsonObject();

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);
            jsonObject.addProperty("socialPlatform", Global.SOCIAL_PLATFORM);

            jsonObject.addProperty("firebaseToken", firebaseToken);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller's subtotal as a JSON number, together with the current user details, when
     * checkout begins.
     */
    public static void beginCheckout(float subTotal) {
        try {

            LogEventRequest request = new LogEventRequest();
            request.setEventName(CART_VIEW);

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("subtotal", subTotal);

            /*
             * Attach user details
             * */
            jsonObject.addProperty("name", Global.USERNAME);
            jsonObject.addProperty("email", Global.EMAIL);
            jsonObject.addProperty("phone", Global.CONTACT_NUM);

            request.setObject(jsonObject);

            ApiRepository.logEvent(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
