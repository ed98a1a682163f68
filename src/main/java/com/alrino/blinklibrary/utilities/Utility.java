/*
 * Static helpers that keep the app's session, cart, restaurant, branch, language and device state
 * in named SharedPreferences files and mirror that state into static fields on Global. Many
 * methods read Global.CONTEXT, so it must be set before they run; changeLocale sets it first
 * thing. Login and cart data are saved and restored as Gson JSON, and the user-data fields are
 * saved and restored one key at a time. API requests are signed with a lowercase hex HMAC-SHA256
 * over the URL query followed by the request body. The remaining helpers cover geo distance,
 * delivery-tier selection, pipe-separated localized strings, payment-method codes and small UI and
 * format conversions.
 */
package com.alrino.blinklibrary.utilities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alrino.blinklibrary.api.AddressApi;
import com.alrino.blinklibrary.api.ApiServiceProvider;
import com.alrino.blinklibrary.api.RequestData;
import com.alrino.blinklibrary.models.CityModel;
import com.alrino.blinklibrary.models.DataSaveModel;
import com.alrino.blinklibrary.models.LanguageModel;
import com.alrino.blinklibrary.models.RestaurantGeofenceResponse;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses;
import com.alrino.blinklibrary.models.category.RestaurantBranchGeofence;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.RestaurantDetail;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.parsers.DishParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tech.cherri.tpdirect.api.TPDServerType;
import tech.cherri.tpdirect.api.TPDSetup;

public class Utility {

    /**
     * Uses Locale.US so the separators stay ',' and '.' whatever the device locale; two decimals
     * are always shown, e.g. 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
     */
    public static String formatNumber(double s) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("#,###,##0.00");
        return format.format(s);
    }

    /**
     * Global.CONTEXT is assigned before getLanguagePreferences runs, because that method reads
     * preferences through Global.CONTEXT; swapping the two lines would read through a stale or
     * null context.
     */
    public static void changeLocale(Context context) {
        Global.CONTEXT = context;
        Locale myLocale = new Locale(Utility.getLanguagePreferences());
        Locale.setDefault(myLocale);
        Configuration config = context.getResources().getConfiguration();
        config.locale = myLocale;
        // Setting the layout direction from the locale flips the layout to right-to-left for RTL
        // language codes, which isLayoutRtl then reports.
        config.setLayoutDirection(myLocale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Joins the username and password resources as "user:password" and Base64-encodes them.
     */
    public static String getEasyPaisaHeader() {
        String authKey = Global.CONTEXT.getString(R.string.easy_paisa_username) + ":" + Global.CONTEXT.getString(R.string.easy_paisa_password);
        // Base64.DEFAULT wraps long output and adds a trailing newline, so trim and replace strip
        // them to keep the value on one header line.
        String encoded = Base64.encodeToString(authKey.getBytes(), Base64.DEFAULT).trim().replace("\n", "");
        return encoded;
    }

    /**
     * Both setRestaurant overloads write to the same "Restaurant" key, so the last call wins,
     * whichever type it stored.
     */
    public static void setRestaurant(TypeResponse typeResponse) {
        SharedPreferences prefs = Global.CONTEXT.getSharedPreferences("RestaurantPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(typeResponse);
        prefsEditor.putString("Restaurant", json);
        prefsEditor.apply();
    }

    public static void setRestaurant(RestaurantDetail restaurantDetail) {
        SharedPreferences prefs = Global.CONTEXT.getSharedPreferences("RestaurantPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(restaurantDetail);
        prefsEditor.putString("Restaurant", json);
        prefsEditor.apply();
    }

    /**
     * Reads the shared "Restaurant" key as a TypeResponse even if a RestaurantDetail was stored
     * there; Gson fills only the fields whose names match. A missing key or an empty string gives
     * a fresh empty object, and a malformed JSON string throws, since nothing here catches it.
     */
    public static TypeResponse getRestaurant() {
        SharedPreferences pref = Global.CONTEXT.getSharedPreferences("RestaurantPreferences", Context.MODE_PRIVATE);
        if (!pref.contains("Restaurant")) {
            return new TypeResponse();
        } else {
            Gson gson = new Gson();
            String json = pref.getString("Restaurant", "");
            TypeResponse ob = new TypeResponse();
            return !TextUtils.isEmpty(json) ? gson.fromJson(json, TypeResponse.class) : ob;
        }
    }

    /**
     * Same read as getRestaurant but into RestaurantDetail, with the same empty-object fallback
     * and the same uncaught parse failure.
     */
    public static RestaurantDetail getRestaurantDetail() {
        SharedPreferences pref = Global.CONTEXT.getSharedPreferences("RestaurantPreferences", Context.MODE_PRIVATE);
        if (!pref.contains("Restaurant")) {
            return new RestaurantDetail();
        } else {
            Gson gson = new Gson();
            String json = pref.getString("Restaurant", "");
            RestaurantDetail ob = new RestaurantDetail();
            return !TextUtils.isEmpty(json) ? gson.fromJson(json, RestaurantDetail.class) : ob;
        }
    }

    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Haversine great-circle distance in kilometres on a sphere of radius 6371. Worked case: two
     * points one degree of latitude apart on the same meridian give dLat of about 0.017453 rad, c
     * equal to that value, and a result of about 111.19 km.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double earthRadius = 6371; //in kms
        double dLat = deg2rad(lat2 - lat1);
        double dLon = deg2rad(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // atan2 of sqrt(a) and sqrt(1-a) gives the central angle; c is twice it, in radians.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = earthRadius * c;
        return d;
    }

    /**
     * Persists the login data as JSON under "LoginInfo" and copies its profile fields and token
     * into Global, so the current process sees the login without reading preferences back. apply
     * writes asynchronously.
     */
    public static void initSignInParam(Context context, LoginResponse.Data data) {
        SharedPreferences prefs = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        prefsEditor.putString("LoginInfo", json);
        prefsEditor.apply();
        Global.USERNAME = data.getFullname();
        Global.PROFILE_PIC_URL = data.getImage_url();
        Global.CONTACT_NUM = data.getPhone();
        Global.EMAIL = data.getEmail();
        Global.SOCIAL_ID = data.getSocial_id();
        Global.SOCIAL_PLATFORM = data.getSocial_platform();
        Global.SESSION = data.getToken();
    }

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Gives a press feedback: on ACTION_DOWN the view shrinks to 97% on both axes over 100 ms, and
     * on ACTION_UP or ACTION_CANCEL it grows back to full size over 100 ms.
     */
    public static void animateTouchEvent(View v, MotionEvent event) {
        ObjectAnimator scaleDownX;
        ObjectAnimator scaleDownY;
        AnimatorSet animSetXY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 0.97f);
                scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 0.97f);
                scaleDownX.setDuration(100);
                scaleDownY.setDuration(100);
                animSetXY = new AnimatorSet();
                animSetXY.play(scaleDownX).with(scaleDownY);
                animSetXY.start();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // ACTION_CANCEL has no break and falls through into the ACTION_UP branch, so a
            // cancelled touch still restores the view's scale.
            case MotionEvent.ACTION_CANCEL:
                // respond to a cancelled touch event
            case MotionEvent.ACTION_UP:
                // respond to an up-event
                scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
                scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
                scaleDownX.setDuration(100);
                scaleDownY.setDuration(100);
                animSetXY = new AnimatorSet();
                animSetXY.play(scaleDownX).with(scaleDownY);
                animSetXY.start();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null both when no login has been stored and when the stored JSON fails to parse, so
     * callers cannot tell the two cases apart.
     */
    public static LoginResponse.Data getLoggedInData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        if (!pref.contains("LoginInfo")) {
            return null;
        } else {
            try {
                Gson gson = new Gson();
                String json = pref.getString("LoginInfo", "");
                return gson.fromJson(json, LoginResponse.Data.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Returns true only when stored login data parses and carries a non-empty token, and loads
     * that data into Global in that case. An empty token returns false and leaves storage as it
     * is. Any exception, including the NullPointerException that follows when the stored JSON
     * parses to null, wipes the login through logOut.
     */
    public static boolean initLoggedInParam(Context context) {
        SharedPreferences pref = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        if (!pref.contains("LoginInfo")) {
            return false;
        } else {
            try {
                Gson gson = new Gson();
                String json = pref.getString("LoginInfo", "");
                LoginResponse.Data data = gson.fromJson(json, LoginResponse.Data.class);
                if (TextUtils.isEmpty(data.getToken()))
                    return false;
                else {
                    Global.USERNAME = data.getFullname();
                    Global.PROFILE_PIC_URL = data.getImage_url();
                    Global.CONTACT_NUM = data.getPhone();
                    Global.EMAIL = data.getEmail();
                    Global.SOCIAL_ID = data.getSocial_id();
                    Global.SOCIAL_PLATFORM = data.getSocial_platform();
                    Global.SESSION = data.getToken();
                    return true;
                }
            } catch (Exception e) {
                logOut(context);
                return false;
            }
        }
    }

    /**
     * Builds a "~"-joined string of a fixed package name, a version, the number 1 and the device
     * manufacturer, brand, model and OS release.
     */
    public static String getUserDetail() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String version = Build.VERSION.RELEASE;
        // In the character class, "_-~" is a range from '_' to '~', so a literal hyphen is not
        // kept; a model such as "SM-G991B" comes out as "SMG991B".
        return TextUtils.concat("com.example.ordersdk", "~", "1.0.0", "~", String.valueOf(1), "~", manufacturer, "~", brand, "~", model, "~", version)
                .toString().replaceAll("[^a-zA-Z0-9_-~. ]", "");
    }

    /**
     * Clears the whole LoginPreferences file and resets the user, address, card, favourites and
     * session fields in Global, then empties the cart.
     */
    public static void logOut(Context context) {
        SharedPreferences pref = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so a read of LoginPreferences right after logOut already
        // sees the cleared file.
        pref.edit().clear().commit();
        Global.USERNAME = "";
        Global.SOCIAL_ID = "";
        Global.SOCIAL_PLATFORM = "";
        Global.PROFILE_PIC_URL = "";
        Global.CONTACT_NUM = "";
        Global.EMAIL = "";
        Global.RESTAURANT_RESPONSE = new LinkedHashMap<>();
        Global.ADDRESS_LIST = new ArrayList<>();
        Global.CARD_LIST = new ArrayList<>();
        Global.ITEM_TYPE = "VENDOR";
        Global.FAVOURITE_DISHES_MAP = new LinkedHashMap<>();
        Global.FAVOURITE_DISHES = new ArrayList<>();
        Global.CARD = null;
        Global.SESSION = "";
        removeCartItems(context);
    }

    /**
     * The profile's logout: the server ends the session first, then PUSH_LOGOUT has the home screen
     * clear it here (logOut) and go back to the login.
     */
    public static void logout(Activity activity) {
        // The request built by logoutUser("") is never enqueued; it is only passed to
        // getAuthentication to compute the signature that the real call then carries.
        AddressApi apiService = ApiServiceProvider.getApiService();
        apiService.logoutUser(getAuthentication(apiService.logoutUser("").request())).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constant.PUSH_LOGOUT));
            }

            // Forwarding to onResponse with a null response makes a network failure send the same
            // PUSH_LOGOUT broadcast, so the local logout happens either way.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                onResponse(call, null);
            }
        });
    }

    /**
     * Clears the CartPreferences file with a synchronous commit and replaces both cart maps in
     * Global with new empty maps.
     */
    public static void removeCartItems(Context context) {
        SharedPreferences pref = context.getSharedPreferences("CartPreferences", Context.MODE_PRIVATE);
        pref.edit().clear().commit();
        Global.CART_ITEM = new LinkedHashMap<>();
        Global.CART_ITEM_QUANTITY = new LinkedHashMap<>();
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Wipes the snapshot that onSaveInstanceState writes, so a later onRestoreInstanceState falls
     * back to its defaults.
     */
    public static void onDestroyActivity(Context context) {
        context.getSharedPreferences("UserDataPreferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Snapshots the location, profile, item type and session fields from Global into
     * UserDataPreferences; the cart goes to its own file through initCartItems. The doubles are
     * stored as strings because SharedPreferences has no double type, and onRestoreInstanceState
     * parses them back.
     */
    public static void onSaveInstanceState(Context context) {
        SharedPreferences pref = context.getSharedPreferences("UserDataPreferences", Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor prefsEditor = pref.edit();
            prefsEditor.putString("CITY_NAME", Global.CITY_NAME);
            prefsEditor.putString("STREET_NAME", Global.STREET_NAME);
            prefsEditor.putString("LONGITUDE", String.valueOf(Global.LONGITUDE));
            prefsEditor.putString("LATITUDE", String.valueOf(Global.LATITUDE));
            prefsEditor.putInt("CITY_CODE", Global.CITY_CODE);
            prefsEditor.putInt("DISTANCE", Global.DISTANCE);
            prefsEditor.putString("SOCIAL_ID", Global.SOCIAL_ID);
            prefsEditor.putString("SOCIAL_PLATFORM", Global.SOCIAL_PLATFORM);
            prefsEditor.putString("PROFILE_PIC_URL", Global.PROFILE_PIC_URL);
            prefsEditor.putString("EMAIL", Global.EMAIL);
            prefsEditor.putString("USERNAME", Global.USERNAME);
            prefsEditor.putString("CONTACT_NUM", Global.CONTACT_NUM);
            prefsEditor.putString("ITEM_TYPE", Global.ITEM_TYPE);
            prefsEditor.putString("SESSION", Global.SESSION);
            initCartItems(context);
            prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the two cart maps from Global in a DataSaveModel and stores it as one JSON string
     * under "dataSaveModel"; setCartItems reads the same key back.
     */
    public static void initCartItems(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CartPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        DataSaveModel dataSaveModel = new DataSaveModel();
        dataSaveModel.setCartItemsMap(Global.CART_ITEM);
        dataSaveModel.setCartItemsQuantityMap(Global.CART_ITEM_QUANTITY);
        String json = gson.toJson(dataSaveModel);
        prefsEditor.putString("dataSaveModel", json);
        prefsEditor.apply();
    }

    /**
     * Restores the fields saved by onSaveInstanceState, using fixed defaults for any key that was
     * not saved. It also resets the cached restaurant, branch, menu, favourite, address and card
     * data to empty, and reloads the cart from CartPreferences.
     */
    public static void onRestoreInstanceState(Context context) {
        SharedPreferences pref = context.getSharedPreferences("UserDataPreferences", Context.MODE_PRIVATE);
        try {
            Global.CITY_NAME = pref.getString("CITY_NAME", "");
            Global.STREET_NAME = pref.getString("STREET_NAME", "");
            Global.LONGITUDE = Double.parseDouble(pref.getString("LONGITUDE", "67.0642024"));
            Global.LATITUDE = Double.parseDouble(pref.getString("LATITUDE", "24.8786511"));
            Global.CITY_CODE = pref.getInt("CITY_CODE", 31594);
            Global.DISTANCE = pref.getInt("DISTANCE", 50);
            Global.SOCIAL_ID = pref.getString("SOCIAL_ID", "");
            Global.SOCIAL_PLATFORM = pref.getString("SOCIAL_PLATFORM", "");
            Global.PROFILE_PIC_URL = pref.getString("PROFILE_PIC_URL", "");
            Global.EMAIL = pref.getString("EMAIL", "");
            Global.USERNAME = pref.getString("USERNAME", "");
            Global.CONTACT_NUM = pref.getString("CONTACT_NUM", "");
            Global.ITEM_TYPE = pref.getString("ITEM_TYPE", "VENDOR");
            Global.SESSION = pref.getString("SESSION", "");
            Global.RESTAURANT = null;
            Global.RESTAURANT_RESPONSE = new LinkedHashMap<>();
            Global.BRANCH_RESPONSE = new LinkedHashMap<>();
            Global.MENU_RESPONSE = new ArrayList<>();
            Global.FAVOURITE_DISHES = new ArrayList<>();
            Global.FAVOURITE_DISHES_MAP = new LinkedHashMap<>();
            Global.ADDRESS_LIST = new ArrayList<>();
            Global.CARD_LIST = new ArrayList<>();
            setCartItems(context);
            Global.CARD = null;
            // Runs after the stored latitude and longitude are restored, so a saved branch
            // geofence overrides them with its first geofence's coordinates.
            Utility.getBranchGeofence();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the list in place by ascending distance from Global.LATITUDE and Global.LONGITUDE.
     * After each pass of the inner loop, slot a holds the farthest entry among 0..a. Each
     * comparison recomputes two haversine distances, and a non-numeric lat or lng throws
     * NumberFormatException.
     */
    public static void sortByDistance(ArrayList<AddressData> restaurantArrayList) {
        for (int a = restaurantArrayList.size() - 1; a > 0; a--) {
            for (int b = a - 1; b >= 0; b--) {
                if (Utility.distance(Double.parseDouble(restaurantArrayList.get(a).getLat()), Double.parseDouble(restaurantArrayList.get(a).getLong_()),
                        Global.LATITUDE, Global.LONGITUDE)
                        < Utility.distance(Double.parseDouble(restaurantArrayList.get(b).getLat()), Double.parseDouble(restaurantArrayList.get(b).getLong_()),
                        Global.LATITUDE, Global.LONGITUDE)) {
                    Collections.swap(restaurantArrayList, a, b);
                }
            }
        }
    }

    /**
     * Sums every quantity across all item keys and their inner modifier keys, e.g.
     * {"A":{"x":2,"y":1},"B":{"z":3}} gives 6.
     */
    public static int totalItems(LinkedHashMap<String, LinkedHashMap<String, Integer>> cart_item_quantity) {
        int total = 0;
        for (String key : cart_item_quantity.keySet()) {
            LinkedHashMap<String, Integer> modifierMap = cart_item_quantity.get(key);
            for (String key2 : modifierMap.keySet()) {
                total += modifierMap.get(key2);
            }
        }
        return total;
    }

    /**
     * Treats the argument as dp and returns it in pixels, truncated; with density 2.0, 10 gives
     * 20. A null context returns 0.
     */
    public static int getValueOfPixel(Context context, int pixel) {
        if (context == null) {
            return 0;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, context.getResources().getDisplayMetrics());
    }

    /**
     * Signs a request by concatenating its URL query (or "" when there is none) with its UTF-8
     * body and taking an HMAC with a fixed package-name key. Writing the body into an okio Buffer
     * reads it without sending it. If that write fails, the hash covers the query alone.
     */
    public static String getAuthentication(Request original) {
        String queryString = "";
        if (!TextUtils.isEmpty(original.url().query())) {
            queryString = original.url().query();
        }
        try {
            RequestBody originalRequestBody = original.body();
            if (originalRequestBody != null) {
                Buffer buffer = new Buffer();
                originalRequestBody.writeTo(buffer);
                String bodyString = buffer.readUtf8();
                queryString = queryString + bodyString;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String token = Utility.getSecureHash("com.example.orderapp", queryString);
        return token;
    }

    /**
     * Same signing as the one-argument overload, but keyed with the caller's code.
     */
    public static String getAuthentication(Request original, String code) {
        String queryString = "";
        if (!TextUtils.isEmpty(original.url().query())) {
            queryString = original.url().query();
        }
        try {
            RequestBody originalRequestBody = original.body();
            if (originalRequestBody != null) {
                Buffer buffer = new Buffer();
                originalRequestBody.writeTo(buffer);
                String bodyString = buffer.readUtf8();
                queryString = queryString + bodyString;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String token = Utility.getSecureHash(code, queryString);
        return token;
    }

    /**
     * Returns the lowercase hex HMAC-SHA256 of message keyed with secret, always 64 characters on
     * success, or "" if any of the caught exceptions occurs.
     */
    public static String getSecureHash(String secret, String message) {
        String hash = "";
        try {
            byte[] b = message.getBytes("UTF-8");
            String data = new String(b, "UTF-8");
            byte[] bytes = data.getBytes();

            final Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            final SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] bytes2 = sha256_HMAC.doFinal(bytes);
            hash = bytesToHex(bytes2);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first; masking with 0xFF stops sign
     * extension, so byte -1 gives v = 255 and "ff", and byte 10 gives "0a".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Localized values are stored as "|"-separated segments, and the segment at the current
     * language's index is returned; with index 1, "Hello|Hola" gives "Hola". If the index is past
     * the last segment, the first segment is returned. Because split drops trailing empty strings,
     * "A|" gives "A" for index 1. A null or empty input is returned unchanged.
     */
    public static String getCurrentLanguageValue(String colouredString) {
        if (!TextUtils.isEmpty(colouredString)) {
            if (colouredString.contains("|")) {
                String separated[] = colouredString.split("\\|");
                int index = Constant.languageList.get(getLanguageIndex()).getIndex();
                if (separated.length > index) {
                    return separated[index];
                } else if (separated.length > 0) {
                    return separated[0];
                }
            } else {
                return colouredString;
            }
        }
        return colouredString;
    }

    /**
     * Always takes the first "|" segment; "|B" splits into "" and "B", so it returns "".
     */
    public static String getDefaultLanguageValue(String colouredString) {
        if (!TextUtils.isEmpty(colouredString)) {
            if (colouredString.contains("|")) {
                String separated[] = colouredString.split("\\|");
                if (separated.length > 0) {
                    return separated[0];
                }
            } else {
                return colouredString;
            }
        }
        return colouredString;
    }

    /**
     * Computed once and cached in Global.DEVICE_ID. The hash is keyed with the device info string
     * and taken over that same string joined by "~" to UniqueIdentifier.id.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(Global.DEVICE_ID)) {
            String secretCode = UniqueIdentifier.id(Global.CONTEXT);
            String userInfo = TextUtils.concat("com.example.ordersdk", "~", Build.MANUFACTURER, "~", Build.BRAND, "~",
                    Build.MODEL, "~", Build.VERSION.RELEASE).toString().replaceAll("[^a-zA-Z0-9_-~. ]", "");
            Global.DEVICE_ID = Utility.getSecureHash(userInfo, TextUtils.concat(userInfo, "~", secretCode).toString());
        }
        return Global.DEVICE_ID;
    }

    /**
     * Creates a new random session token and stores it with a synchronous commit; getAppSession
     * reads it back.
     */
    public static void createAppSession(Context context) {
        SharedPreferences pref = context.getSharedPreferences("SessionPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putString("session", Utility.getEventSession());
        prefsEditor.commit();
    }

    /**
     * Caches the value in Global.EVENT_SESSION. Java evaluates getEventSession() for the default
     * argument even when a value is stored. When nothing is stored, that fresh token is cached in
     * memory only and not persisted.
     */
    public static String getAppSession() {
        if (TextUtils.isEmpty(Global.EVENT_SESSION)) {
            SharedPreferences pref = Global.CONTEXT.getSharedPreferences("SessionPreferences", Context.MODE_PRIVATE);
            Global.EVENT_SESSION = pref.getString("session", Utility.getEventSession());
        }
        return Global.EVENT_SESSION;
    }

    /**
     * Hashes the current epoch milliseconds followed by a random integer from 0 to 1000000, giving
     * a 64-character SHA-256 hex string.
     */
    public static String getEventSession() {
        return getEncodedValue(String.valueOf(Calendar.getInstance().getTimeInMillis()) + String.valueOf(Math.round(Math.random() * 1000000)));
    }

    public static String getEncodedValue(String value) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.reset();
        byte[] buffer = value.getBytes();
        md.update(buffer);
        byte[] digest = md.digest();

        String hexStr = "";
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading '1', so
            // each byte prints as exactly two zero-padded digits, e.g. 10 gives 266, which prints
            // as "10a" and becomes "0a".
            hexStr += Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1);
        }
        return hexStr;
    }

    /**
     * Returns a new Date one minute later; the Date passed in is not changed.
     */
    public static Date addMinute(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, 1);
        return calendar.getTime();
    }

    public static Date subtractMinute(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, -1);
        return calendar.getTime();
    }

    public static void setSecretKeyPreferences(Context context, String code) {
        SharedPreferences pref = context.getSharedPreferences("DefaultPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putString("defaultCode", code);
        prefsEditor.commit();
    }

    /**
     * Returns "" when setSecretKeyPreferences has never stored a code.
     */
    public static String getSecretKeyPreferences() {
        SharedPreferences pref = Global.CONTEXT.getSharedPreferences("DefaultPreferences", Context.MODE_PRIVATE);
        String defaultCode = pref.getString("defaultCode", "");
        return defaultCode;
    }

    /**
     * Parses text shaped like "[[1.5, 2.5], [3.0, 4.0]]". Splitting on "]," and dropping the
     * brackets leaves "1.5, 2.5" and " 3.0, 4.0". Each of those is split on ", " into latitude
     * then longitude; parseDouble ignores the leading space. Pairs separated without a space after
     * the comma fail to split and throw.
     */
    public static ArrayList<LatLng> getGoeFenceList(String s_data) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        String[] mainArray = s_data.split("],");
        for (String arrayString : mainArray) {
            arrayString = arrayString.replace("[", "");
            arrayString = arrayString.replace("]", "");
            String[] arr = arrayString.split(", ");
            latLngs.add(new LatLng(Double.parseDouble(arr[0]), Double.parseDouble(arr[1])));
        }
        return latLngs;
    }

    /**
     * Loads the stored geofence into Global.SELECTED_GEOFENCE and takes the coordinates and branch
     * id from its first entry. It returns false when nothing is stored or any step throws, for
     * example with an empty list or non-numeric values. SELECTED_GEOFENCE is assigned before those
     * steps run, so it can stay set even when false is returned.
     */
    public static boolean getBranchGeofence() {
        SharedPreferences pref = Global.CONTEXT.getSharedPreferences("BranchPreferences", Context.MODE_PRIVATE);
        if (!pref.contains("geofence")) {
            return false;
        } else {
            String json = pref.getString("geofence", "");
            Gson gson = new Gson();
            try {
                Global.SELECTED_GEOFENCE = gson.fromJson(json, RestaurantGeofenceResponse.Data.class);
                Global.LATITUDE = Double.parseDouble(Global.SELECTED_GEOFENCE.getGeofences().get(0).getLat());
                Global.LONGITUDE = Double.parseDouble(Global.SELECTED_GEOFENCE.getGeofences().get(0).getLng());
                Global.BRANCH_ID = Integer.parseInt(Global.SELECTED_GEOFENCE.getGeofences().get(0).getRest_brId());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Stores the whole selected geofence as JSON under the key that getBranchGeofence reads.
     */
    public static void setBranchGeofence(RestaurantGeofenceResponse.Data selectedGeofence) {
        SharedPreferences prefs = Global.CONTEXT.getSharedPreferences("BranchPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(selectedGeofence);
        prefsEditor.putString("geofence", json);
        prefsEditor.apply();
    }

    /**
     * A null ConnectivityManager counts as online; any exception counts as offline.
     */
    public static boolean isInternetAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) Global.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return true;

            // test for connection
            if (cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The + 0.5f rounds to the nearest pixel before truncating; 3 dp at density 1.5 gives 4.5 +
     * 0.5, which is 5.
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the zone's standard offset in milliseconds, without any daylight-saving shift.
     */
    public static int getGMTOffset() {
        int offsetInMillis = TimeZone.getDefault().getRawOffset();
        return offsetInMillis;
    }

    /**
     * Inserts "_small" before the last extension, so "a/b/logo.png" becomes "a/b/logo_small.png".
     * replace changes every occurrence of ".png", not only the last one. A URL with no dot is
     * returned unchanged, and a null URL is returned as null through the catch.
     */
    public static String getThumbLogoUrl(String imageUrl) {
        String fullImagePath = imageUrl;
        try {
            String name[] = fullImagePath.split("\\.");
            return imageUrl.replace("." + name[name.length - 1], "_small." + name[name.length - 1]);
        } catch (Exception e) {
            return imageUrl;
        }
    }

    /**
     * Base64 of Constant.APP_CODE in the platform default charset, with the line breaks that
     * Base64.DEFAULT adds removed.
     */
    public static String getAppName() {
        return Base64.encodeToString(Constant.APP_CODE.getBytes(), android.util.Base64.DEFAULT).replace("\n", "");
    }

    /**
     * Returns early once remote config already holds a non-empty "secret". Otherwise it applies
     * default settings and registers "" as the default for "secret"; both calls are asynchronous
     * and fetch nothing.
     */
    public static void setFirebaseConstants() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        if (!TextUtils.isEmpty(mFirebaseRemoteConfig.getString("secret"))) {
            return;
        }
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        HashMap<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("secret", "");
        mFirebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);
    }

    public static void addFavouriteDish(Dishes item, String id) {
        // The dish goes through a Gson tree and DishParser, so the favourites list holds a
        // separate copy and setting its favourite id does not change the caller's item.
        Dishes favItem = (new DishParser()).parseDishes(new Gson().toJsonTree(item).getAsJsonObject());
        favItem.setFavouriteId(id);
        Global.FAVOURITE_DISHES.add(favItem);
        // Rebuilds FAVOURITE_DISHES_MAP so the id lookup matches the list after the add.
        setFavouriteDishes();
    }

    /**
     * Removes only the first dish whose id matches case-insensitively. The map is rebuilt even
     * when nothing matched.
     */
    public static void removeFavouriteDish(String itemId) {
        Dishes removeFavItem = null;
        for (Dishes dishes : Global.FAVOURITE_DISHES) {
            if (dishes.getId().equalsIgnoreCase(itemId)) {
                removeFavItem = dishes;
                break;
            }
        }
        if (removeFavItem != null)
            Global.FAVOURITE_DISHES.remove(removeFavItem);
        setFavouriteDishes();
    }

    /**
     * Rebuilds the dish-id to favourite-id map from the list. If two dishes share an id, the later
     * one's favourite id wins, and insertion order follows the list.
     */
    public static void setFavouriteDishes() {
        Global.FAVOURITE_DISHES_MAP = new LinkedHashMap<>();
        for (Dishes dishes : Global.FAVOURITE_DISHES) {
            Global.FAVOURITE_DISHES_MAP.put(dishes.getId(), dishes.getFavouriteId());
        }
    }

    /**
     * Compares the city of the restaurant's first branch, ignoring case, with the names in the
     * cities.json asset and returns the matching state id. It returns -1 when nothing matches or
     * anything throws, such as a null Global.RESTAURANT or a missing asset.
     */
    public static int getStateId() {
        try {
            CityModel cityModel;
            Gson gson = new Gson();
            String jSon = Utility.loadJSONFromAsset(Global.CONTEXT, "cities.json");
            cityModel = gson.fromJson(jSon, CityModel.class);
            for (CityModel.Data cData : cityModel.getData()) {
                if (Global.RESTAURANT.getRestaurantBranches().get(0).getCity().toLowerCase().equalsIgnoreCase(cData.getName())) {
                    return cData.getState_id();
                }
            }
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * -1 in Global.LANGUAGE_INDEX means not yet computed. The value stays -1, and the search runs
     * again on every call, when the stored code matches no entry in Constant.languageList.
     */
    public static int getLanguageIndex() {
        if (Global.LANGUAGE_INDEX == -1) {
            String language = getLanguagePreferences();
            for (int i = 0; i < Constant.languageList.size(); i++) {
                LanguageModel.Data ld = Constant.languageList.get(i);
                if (ld.getCode().equalsIgnoreCase(language)) {
                    Global.LANGUAGE_INDEX = i;
                    break;
                }
            }
        }
        return Global.LANGUAGE_INDEX;
    }

    /**
     * Defaults to "en" when no language code has been stored.
     */
    public static String getLanguagePreferences() {
        SharedPreferences pref = Global.CONTEXT.getSharedPreferences("LanguagePreferences", Context.MODE_PRIVATE);
        String languagePreferences = pref.getString("languageCode", "en");
        return languagePreferences;
    }

    public static void setLanguagePreferences(Context context, String code) {
        SharedPreferences pref = context.getSharedPreferences("LanguagePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putString("languageCode", code);
        prefsEditor.commit();
    }

    /**
     * Reads the asset through MyApplication.instance rather than Global.CONTEXT, so it works
     * before Global.CONTEXT is set.
     */
    public static ArrayList<LanguageModel.Data> getLanguageList() {
        LanguageModel languageModel;
        Context context = MyApplication.instance;
        Gson gson = new Gson();
        String jSon = Utility.loadJSONFromAsset(context, "languages.json");
        languageModel = gson.fromJson(jSon, LanguageModel.class);
        return languageModel.getData();
    }

    /**
     * Same US-locale two-decimal pattern as the double overload, but an unparseable string such as
     * "abc" is returned as given.
     */
    public static String formatNumber(String s) {
        try {
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            format.applyPattern("#,###,##0.00");
            return format.format(Double.parseDouble(s));
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Code 0 is always first, and each gateway adds its fixed negative code in this method's
     * order, not the order of the string; "easypaisa,card" gives [0, -4, -2]. Tokens must match
     * exactly, since there is no trimming, so " jazzcash" with a leading space adds nothing. If
     * anything throws, the list falls back to just [0].
     */
    public static ArrayList<Integer> getPaymentMethods() {
        ArrayList<Integer> paymentMethodList = new ArrayList<>();
        paymentMethodList.add(0);
        if (Global.RESTAURANT != null && !TextUtils.isEmpty(Global.RESTAURANT.getPayment_gateway())) {
            try {
                List<String> paymentMethods = Arrays.asList(Global.RESTAURANT.getPayment_gateway().split(","));
                if (paymentMethods.contains("card")) {
                    paymentMethodList.add(-4);
                }
                if (paymentMethods.contains("jazzcash")) {
                    paymentMethodList.add(-1);
                }
                if (paymentMethods.contains("easypaisa")) {
                    paymentMethodList.add(-2);
                }
                if (paymentMethods.contains("simsim")) {
                    paymentMethodList.add(-3);
                }
                if (paymentMethods.contains("checkout")) {
                    paymentMethodList.add(-5);
                }
                if (paymentMethods.contains("pay2m")) {
                    paymentMethodList.add(-6);
                }
                if (paymentMethods.contains("qpay")) {
                    paymentMethodList.add(-7);
                }
                if (paymentMethods.contains("tappay_directpay")) {
                    paymentMethodList.add(-8);
                }
                if (paymentMethods.contains("hbl")) {
                    paymentMethodList.add(-9);
                }
                if (paymentMethods.contains("gpay")) {
                    paymentMethodList.add(-10);
                }
                if (paymentMethods.contains("ccavenue")) {
                    paymentMethodList.add(-11);
                }

            } catch (Exception e) {
                paymentMethodList = new ArrayList<>();
                paymentMethodList.add(0);
            }
        }
        return paymentMethodList;
    }

    /**
     * Sizes the buffer from available() and reads it in one call, then decodes the bytes as UTF-8.
     * An IOException returns null.
     */
    public static String loadJSONFromAsset(Context context, String filepath) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filepath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Broadcasts "EVENT_UPDATE" with a RequestData holding "Visibility" and "Quantity". A
     * non-empty quantity map gives "VISIBLE" and the summed count from totalItems; an empty one
     * gives "GONE" and "0".
     */
    public static void updateCartItems() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (Global.CART_ITEM_QUANTITY.size() > 0) {
            map.put("Visibility", "VISIBLE");
            map.put("Quantity", String.valueOf(Utility.totalItems(Global.CART_ITEM_QUANTITY)));
        } else {
            map.put("Visibility", "GONE");
            map.put("Quantity", "0");
        }
        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData(map)));
    }

    /**
     * Loads both cart maps from the JSON that initCartItems wrote. A missing key, an empty string
     * or any parse exception leaves Global with two fresh empty maps.
     */
    public static void setCartItems(Context context) {
        SharedPreferences pref = context.getSharedPreferences("CartPreferences", Context.MODE_PRIVATE);
        if (!pref.contains("dataSaveModel")) {
            Global.CART_ITEM = new LinkedHashMap<>();
            Global.CART_ITEM_QUANTITY = new LinkedHashMap<>();
        } else {
            try {
                Gson gson = new Gson();
                String json = pref.getString("dataSaveModel", "");
                if (TextUtils.isEmpty(json)) {
                    Global.CART_ITEM = new LinkedHashMap<>();
                    Global.CART_ITEM_QUANTITY = new LinkedHashMap<>();
                    return;
                } else {
                    DataSaveModel dataSaveModel = gson.fromJson(json, DataSaveModel.class);
                    Global.CART_ITEM = dataSaveModel.getCartItemsMap();
                    Global.CART_ITEM_QUANTITY = dataSaveModel.getCartItemsQuantityMap();
                }
            } catch (Exception e) {
                Global.CART_ITEM = new LinkedHashMap<>();
                Global.CART_ITEM_QUANTITY = new LinkedHashMap<>();
            }
        }
    }

    /**
     * Resets the same in-memory user fields as logOut. It clears no preferences file and leaves
     * the cart maps alone.
     */
    public static void resetParams(Context context) {
        Global.USERNAME = "";
        Global.SOCIAL_ID = "";
        Global.SOCIAL_PLATFORM = "";
        Global.PROFILE_PIC_URL = "";
        Global.CONTACT_NUM = "";
        Global.EMAIL = "";
        Global.RESTAURANT_RESPONSE = new LinkedHashMap<>();
        Global.ADDRESS_LIST = new ArrayList<>();
        Global.CARD_LIST = new ArrayList<>();
        Global.FAVOURITE_DISHES_MAP = new LinkedHashMap<>();
        Global.FAVOURITE_DISHES = new ArrayList<>();
        Global.ITEM_TYPE = "VENDOR";
        Global.CARD = null;
        Global.SESSION = "";
    }

    /**
     * Builds the branch's location, ids and index into a map, then adds DELIVERY_TIME,
     * DELIVERY_CHARGE and MIN_ORDER from the first geofence or radius tier that fits the user's
     * location in Global. When nothing fits, the map holds no delivery keys.
     */
    public static HashMap<String, String> getRestaurantDetailMap(TypeResponse typeResponse, int branchIndex) {
        RestaurantBranches branch = typeResponse.getRestaurantBranches().get(branchIndex);
        HashMap<String, String> map = new HashMap<>();
        map.put("LAT", branch.getLat());
        map.put("LNG", branch.getLng());
        map.put("DISTANCE", typeResponse.getDistance());
        map.put("BRANCH_ID", branch.getId());
        map.put("RESTAURANT_ID", typeResponse.getId());
        map.put("BRANCH_INDEX", String.valueOf(branchIndex));
        // geofence polygons, when present, decide the delivery settings instead of the radiuses
        if (branch.getRestaurantBranchGeofence().size() > 0) {
            for (RestaurantBranchGeofence geofence : branch.getRestaurantBranchGeofence()) {
                if (PolyUtil.containsLocation(new LatLng(Global.LATITUDE, Global.LONGITUDE), geofence.getGeoFence(), true)) {
                    map.put("DELIVERY_TIME", geofence.getMax_delivery_time());
                    map.put("DELIVERY_CHARGE", geofence.getDelivery_charges());
                    map.put("MIN_ORDER", geofence.getMin_order());
                    return map;
                }
            }
            // When the branch has geofences but the user is inside none of them, this returns
            // without delivery keys, and the radius tiers are not tried.
            return map;
        }
        // sortByRadius sorts the branch's own list in place. Once the tiers run from smallest to
        // largest radius, the first radius greater than the distance is the tightest tier that
        // fits. Example: radii 5, 10 and 15 with a distance of 7.2 pick the 10 tier.
        ArrayList<RestaurantBranchDeliveryRadiuses> radiusList = sortByRadius(branch.getRestaurantBranchDeliveryRadiuses());
        double branchDistance = distance(Global.LATITUDE, Global.LONGITUDE, Double.parseDouble(branch.getLat()),
                Double.parseDouble(branch.getLng()));
        for (RestaurantBranchDeliveryRadiuses radiuses : radiusList) {
            if (Double.parseDouble(radiuses.getRadius()) > branchDistance) {
                map.put("DELIVERY_TIME", radiuses.getMaxDeliveryTime());
                map.put("DELIVERY_CHARGE", radiuses.getDeliveryCharges());
                map.put("MIN_ORDER", radiuses.getMinOrder());
                break;
            }
        }
        return map;
    }

    public static Document loadXMLFromString(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // entity references stay unexpanded
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // every external entity and DTD reads as empty, so nothing outside the string is loaded
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return builder.parse(new InputSource(new StringReader(xml)));
    }

    /**
     * Scales the image so its longer side is 800 px, keeping the aspect ratio; smaller images are
     * enlarged. maxSize / maxSize is 1, so a portrait image (ratio below 1) takes height 800 and
     * width 800 × ratio. Otherwise width is 800, so 1600 × 1200 (ratio 1.333) becomes 800 × 600.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        int width = 800;
        float maxSize = 800;
        int height;
        if (maxSize / maxSize > ratio) {
            width = (int) (maxSize * ratio);
            height = 800;
        } else {
            height = (int) (maxSize / ratio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The tp_direct_live flag resource chooses between the Sandbox and Production server types;
     * the app id and key come from resources in both cases.
     */
    public static void setupTPD() {
        if (!Global.CONTEXT.getResources().getBoolean(R.bool.tp_direct_live)) {
            Context context = Global.CONTEXT;
            TPDSetup.initInstance(context, context.getResources().getInteger(R.integer.tp_direct_app_id),
                    Global.CONTEXT.getString(R.string.tp_direct_app_key), TPDServerType.Sandbox);
        } else {
            Context context = Global.CONTEXT;
            TPDSetup.initInstance(context, context.getResources().getInteger(R.integer.tp_direct_app_id),
                    Global.CONTEXT.getString(R.string.tp_direct_app_key), TPDServerType.Production);
        }
    }

    /**
     * Sorts in place by ascending parsed radius and returns the same list. Trace with "10", "5",
     * "15": for a = 2 nothing swaps, and for a = 1, 5 < 10 swaps, giving "5", "10", "15". A
     * non-numeric radius throws NumberFormatException.
     */
    public static ArrayList<RestaurantDetail.RestaurantBranchDeliveryRadiuses> sortBranchByRadius(ArrayList<RestaurantDetail.RestaurantBranchDeliveryRadiuses> radiusList) {
        for (int a = radiusList.size() - 1; a > 0; a--) {
            for (int b = a - 1; b >= 0; b--) {
                if (Float.parseFloat(radiusList.get(a).getRadius()) < Float.parseFloat(radiusList.get(b).getRadius())) {
                    Collections.swap(radiusList, a, b);
                }
            }
        }
        return radiusList;
    }

    /**
     * Same in-place ascending sort as sortBranchByRadius, for the category model's radius type;
     * getRestaurantDetailMap relies on this order to pick the smallest fitting tier.
     */
    public static ArrayList<RestaurantBranchDeliveryRadiuses> sortByRadius(ArrayList<RestaurantBranchDeliveryRadiuses> radiusList) {
        for (int a = radiusList.size() - 1; a > 0; a--) {
            for (int b = a - 1; b >= 0; b--) {
                if (Float.parseFloat(radiusList.get(a).getRadius()) < Float.parseFloat(radiusList.get(b).getRadius())) {
                    Collections.swap(radiusList, a, b);
                }
            }
        }
        return radiusList;
    }
}
