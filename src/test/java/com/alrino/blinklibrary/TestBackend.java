package com.alrino.blinklibrary;

import static org.junit.Assert.fail;

import com.alrino.blinklibrary.api.ApiRepository;
import com.alrino.blinklibrary.api.ApiServiceProvider;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import retrofit2.Response;

/** Starts a fresh replacement backend for a test and points the app at it, as a run does. */
public final class TestBackend {

    public static BackendServer server;

    public static BackendServer start() {
        if (server != null) server.stop();
        server = BackendServer.start(0);
        System.setProperty("blink.base_url", server.baseUrl());
        ApiServiceProvider.guestService = null;
        ApiServiceProvider.sessionService = null;
        Global.CONTEXT = MyApplication.a;
        Global.SESSION = "";
        return server;
    }

    /** Signs the seed user in the way the login screen does: the Session header becomes the token. */
    @SuppressWarnings("unchecked")
    public static void signIn() {
        Object[] result = new Object[1];
        ApiRepository repository = new ApiRepository();
        repository.listener = (id, data) -> result[0] = data;
        repository.login("demo@example.com", Utility.getEncodedValue("password123"), "token");
        waitFor(() -> result[0] != null);
        Response<LoginResponse> response = (Response<LoginResponse>) result[0];
        response.body().getResponse().getData().setToken(response.headers().get("Session"));
        Utility.initSignInParam(MyApplication.a, response.body().getResponse().getData());
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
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
        ShadowLooper.idleMainLooper();
    }

    /** The last one-time code the server logged for a number (its digits) or an email. */
    public static String otp(String key) {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("OTP " + key + " ")) return log.get(i).substring(key.length() + 5).trim();
        }
        fail("no OTP logged for " + key);
        return null;
    }
}
