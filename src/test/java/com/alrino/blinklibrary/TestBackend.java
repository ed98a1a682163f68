package com.alrino.blinklibrary;

import static org.junit.Assert.fail;

import com.alrino.blinklibrary.api.ApiServiceProvider;
import com.alrino.blinklibrary.utilities.Global;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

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
