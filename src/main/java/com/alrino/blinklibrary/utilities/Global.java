/*
 * Holds the app's process-wide state as public static fields. These include cached server data
 * (geofences, restaurants, branches, menus, favourites, addresses, cards, version), the cart, the
 * selected restaurant, location and payment choices, and the signed-in user's session and profile
 * strings. Other classes read and write these fields directly. Static initializers run in
 * declaration order, so CONTEXT is assigned before REST_ID reads a resource through it.
 */
package com.alrino.blinklibrary.utilities;

import android.content.Context;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.RestaurantGeofenceResponse;
import com.alrino.blinklibrary.models.VersionResponse;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.category.RestaurantDetail;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.models.payment.CardResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Global implements Serializable {

    /**
     * Taken from MyApplication.appContext when the class loads, so that field must already be set.
     */
    public static Context CONTEXT = MyApplication.appContext;

    public static ArrayList<RestaurantGeofenceResponse.Data> GEOFENCE_LIST = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so iterating these maps returns entries in the order
     * they were added.
     */
    public static LinkedHashMap<Integer, ArrayList<RestaurantDetail>> RESTAURANT_RESPONSE = new LinkedHashMap<>();
    public static LinkedHashMap<String, TypeResponse> BRANCH_RESPONSE = new LinkedHashMap<>();
    public static ArrayList<MenuResponse.Data> MENU_RESPONSE = new ArrayList<>();
    public static ArrayList<Dishes> FAVOURITE_DISHES = new ArrayList<>();
    public static LinkedHashMap<String, String> FAVOURITE_DISHES_MAP = new LinkedHashMap<>();
    public static ArrayList<AddressData> ADDRESS_LIST = new ArrayList<>();
    public static ArrayList<CardResponse.Data> CARD_LIST = new ArrayList<>();
    public static LinkedHashMap<String, LinkedHashMap<String, Dishes>> CART_ITEM = new LinkedHashMap<>();
    /**
     * Has the same outer and inner String-key shape as CART_ITEM but holds Integer values instead
     * of Dishes.
     */
    public static LinkedHashMap<String, LinkedHashMap<String, Integer>> CART_ITEM_QUANTITY = new LinkedHashMap<>();
    public static VersionResponse VERSION_RESPONSE;
    public static ArrayList<Integer> PAYMENT_METHODS= new ArrayList<>();

    /**
     * Null until assigned. FbEvent dereferences it inside its catch-alls, and
     * GooglePayUtil.checkAvailability dereferences it before any null check, so it must be set
     * before those calls.
     */
    public static TypeResponse RESTAURANT;
    public static String ITEM_TYPE = "VENDOR";
    public static RestaurantGeofenceResponse.Data SELECTED_GEOFENCE;
    public  static CardResponse.Data CARD=null;
    public static String FORMATTED_ADDRESS = "";
    public static String CITY_NAME = "N/A";
    public static String STREET_NAME = "N/A";
    /**
     * Non-zero default coordinates and city code remain in effect until other code stores a real
     * location.
     */
    public static double LONGITUDE =67.0642024;
    public static double LATITUDE =24.8786511;
    public static int CITY_CODE = 31594;
    public static int DISTANCE = 50;
    public static int LANGUAGE_INDEX = -1;
    /**
     * Resolved once at class load through CONTEXT, so a null application context at that moment
     * makes Global's initialization fail and leaves the class unusable.
     */
    public static int REST_ID = CONTEXT.getResources().getInteger(R.integer.rest_id);
    public static int BRANCH_ID = 0;
    public static String SOCIAL_ID = "";
    public static String PROFILE_PIC_URL = "";
    public static String SOCIAL_PLATFORM = "";
    public static String EMAIL = "";
    public static String USERNAME = "";
    public static String CONTACT_NUM = "";
    public static String SESSION = "";
    public static String EVENT_SESSION = "";
    public static String DEVICE_ID = "";
    /**
     * Written by the readiness callback in GooglePayUtil.checkAvailability, and stays false until
     * that callback runs.
     */
    public static boolean GPAY_AVAILABLE = false;


}
