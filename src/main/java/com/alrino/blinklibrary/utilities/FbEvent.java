/*
 * Sends analytics events to the Facebook App Events logger for screen views, searches, cart
 * additions, favourites, purchases and registrations. Each of the six methods first reads the
 * fb_analytics_enable boolean resource through Global.CONTEXT and returns without logging when it
 * is false. It then builds a Bundle of standard event parameters, partly from shared Global state
 * such as RESTAURANT and the user fields, and passes it to the single static logger. Every method
 * wraps its body in a catch-all that prints the stack trace, so a missing global, an unparsable
 * price or a logger failure drops that one event and never reaches the caller.
 */
package com.alrino.blinklibrary.utilities;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.OrderRequest;

public class FbEvent {

   /**
    * Built once when the class loads, from MyApplication.appContext, so the application object must be set
    * before this class is first touched.
    */
   public static AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.appContext);


    /**
     * Logs a viewed-content event whose only parameter is the given screen name, with no value or
     * currency attached.
     */
    public static void viewScreen(String name ){
        try
        {
            if (!Global.CONTEXT.getResources().getBoolean(R.bool.fb_analytics_enable))
                return;

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT,name );


            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The query is stored unchanged as the search-string parameter of a searched event.
     */
    public static void searchItem(String query){

        try
        {
            if (!Global.CONTEXT.getResources().getBoolean(R.bool.fb_analytics_enable))
                return;

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, query );
            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The logged value is a float, for example quantity 2 with discount price "0" and price "150"
     * gives 2 * 150 = 300, while discount price "120" gives 240. A price string that is not
     * numeric throws NumberFormatException, which the catch below absorbs, so nothing is logged.
     */
    public static void addItem(Dishes dish,int quantity ){
        try
        {
            if (!Global.CONTEXT.getResources().getBoolean(R.bool.fb_analytics_enable))
                return;
            Bundle params = new Bundle();

            // A symbol of "Rs." in any letter case is sent as the code "PKR"; any other symbol,
            // such as "$", is sent unchanged, and an empty one is sent as empty.
            if(!TextUtils.isEmpty(Global.RESTAURANT.getCurrency_symbol()) && Global.RESTAURANT.getCurrency_symbol().equalsIgnoreCase("Rs."))
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PKR");
             else
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Global.RESTAURANT.getCurrency_symbol());

            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            JsonObject  products = new JsonObject();
            products.addProperty( "id", dish.getId() );
            products.addProperty( "name", dish.getName() );
            // The quantity is added as a string, so the JSON carries it quoted, for example
            // "quantity":"2".
            products.addProperty( "quantity", String.valueOf(quantity) );

            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, new Gson().toJson(products));
            // The value is the quantity times the discount price when above zero, else the list
            // price, as in Analytics.addItem.
            logger.logEvent( AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                    quantity * Float.parseFloat(Float.parseFloat(dish.getDiscountPrice()) > 0 ? dish.getDiscountPrice() : dish.getPrice()), params);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The currency symbol is passed through as-is here, without the "Rs." to "PKR" mapping used by
     * addItem and placeOrder, and the price goes in as a string parameter rather than as the
     * event's value argument.
     */
    public static void markItemFavourite(Dishes dish){
        try
        {
            if (!Global.CONTEXT.getResources().getBoolean(R.bool.fb_analytics_enable))
                return;
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Global.RESTAURANT.getCurrency_symbol());
            params.putString(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, dish.getPrice());
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, dish.getName());
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void placeOrder(OrderRequest order){
        try
        {
            if (!Global.CONTEXT.getResources().getBoolean(R.bool.fb_analytics_enable))
                return;
            Bundle params = new Bundle();
            if(!TextUtils.isEmpty(Global.RESTAURANT.getCurrency_symbol()) && Global.RESTAURANT.getCurrency_symbol().equalsIgnoreCase("Rs."))
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PKR");
            else
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,  Global.RESTAURANT.getCurrency_symbol());
            // The order total travels only as a string value-to-sum parameter; logEvent is called
            // without a separate numeric value.
            params.putString(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, order.getTotalprice());
            logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, params);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Reads Global.USERNAME, EMAIL and CONTACT_NUM at call time, so it must run after they are
     * filled; their empty-string defaults would otherwise be logged as empty fields.
     */
    public static void userRegister(){
        try
        {
            if (!Global.CONTEXT.getResources().getBoolean(R.bool.fb_analytics_enable))
                return;
            Bundle params = new Bundle();
            JsonObject  products = new JsonObject();
            products.addProperty( "name", Global.USERNAME );
            products.addProperty( "email", Global.EMAIL);
            products.addProperty( "phone", Global.CONTACT_NUM );
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, new Gson().toJson(products));
            logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
