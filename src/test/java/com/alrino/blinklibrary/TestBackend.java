package com.alrino.blinklibrary;

import static org.junit.Assert.fail;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.api.ApiRepository;
import com.alrino.blinklibrary.api.ApiServiceProvider;
import com.alrino.blinklibrary.api.MenuFragment;
import com.alrino.blinklibrary.models.RestaurantGeofenceResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import retrofit2.Response;

/** Starts a fresh replacement backend for a test and points the app at it, as a run does. */
public final class TestBackend {

    /**
     * Shared by all tests; start() stops the previous server before building a new one, so only
     * one runs at a time.
     */
    public static BackendServer server;

    public static BackendServer start() {
        if (server != null) server.stop();
        try { // the screens of earlier tests stay registered in the app-wide broadcaster: start a new one
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        server = BackendServer.start(0);
        System.setProperty("blink.base_url", server.baseUrl());
        // Both services are dropped so the app builds them again, against the base URL just set.
        ApiServiceProvider.guestService = null;
        ApiServiceProvider.sessionService = null;
        Global.CONTEXT = MyApplication.appContext;
        // An empty session means signed out; home() checks this to decide whether to wait for the
        // review prompt.
        Global.SESSION = "";
        return server;
    }

    /** Signs the seed user in the way the login screen does: the Session header becomes the token. */
    @SuppressWarnings("unchecked")
    public static void signIn() {
        // A one-element array lets the listener lambda store the reply, since a captured local
        // must be effectively final.
        Object[] result = new Object[1];
        ApiRepository repository = new ApiRepository();
        repository.listener = (id, data) -> result[0] = data;
        repository.login("demo@example.com", Utility.getEncodedValue("password123"), "token");
        waitFor(() -> result[0] != null);
        Response<LoginResponse> response = (Response<LoginResponse>) result[0];
        // The token arrives in the Session response header, not in the body, so it is copied into
        // the data before the sign-in is saved.
        response.body().getResponse().getData().setToken(response.headers().get("Session"));
        Utility.initSignInParam(MyApplication.appContext, response.body().getResponse().getData());
    }

    /** Saves the area Clifton of Karachi as the user's location, as the location picker does. */
    public static void saveLocation() {
        JsonObject karachi = server.state().getAsJsonArray("cities").get(0).getAsJsonObject();
        // Geofence 1 is removed before the city is stored, so the saved location does not carry
        // that area.
        karachi.getAsJsonArray("geofences").remove(1);
        Utility.setBranchGeofence(new Gson().fromJson(karachi, RestaurantGeofenceResponse.Data.class));
    }

    /** The home screen with the server's menu loaded, opened as the splash screen opens it for a saved location. */
    public static MainActivity home() {
        saveLocation();
        // Cleared so the activity fetches the restaurant and menu itself instead of reusing an
        // earlier test's.
        Global.RESTAURANT = null;
        Global.MENU_RESPONSE = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs appear only once the menu reply has been parsed, so a tab count above zero marks
        // the load as done.
        waitFor(() -> menu(main).tabLayout.getTabCount() > 0);
        if (!Global.SESSION.isEmpty()) { // the seed user's delivered order is offered for review first
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.editText_comment) != null);
        }
        return main;
    }

    public static MenuFragment menu(MainActivity main) {
        // Pending transactions must run first, or findFragmentById can miss a fragment that was
        // just added.
        main.getSupportFragmentManager().executePendingTransactions();
        return (MenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The cap is 10 s. Each pass idles the main looper and then sleeps 10 ms, which gives the
        // HTTP thread time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the backend");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds, to run callbacks queued by the last pass.
        ShadowLooper.idleMainLooper();
    }

    /** The last one-time code the server logged for a number (its digits) or an email. */
    public static String otp(String key) {
        List<String> log = server.log();
        // Scans from the end, so the newest code wins when several were sent for the same key.
        for (int i = log.size() - 1; i >= 0; i--) {
            // Lines read "OTP <key> <code>". "OTP " is 4 characters, plus the key and one space,
            // so the code starts at key.length() + 5. For key "abc" that is index 8.
            if (log.get(i).startsWith("OTP " + key + " ")) return log.get(i).substring(key.length() + 5).trim();
        }
        fail("no OTP logged for " + key);
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }
}
