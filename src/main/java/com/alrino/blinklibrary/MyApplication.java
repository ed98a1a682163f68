package com.alrino.blinklibrary;

import android.app.Application;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * The application object named by the manifest; it publishes the application context before any
 * screen or utility class reads it.
 */
public class MyApplication extends Application {

    public static Context appContext;
    public static MyApplication instance;
    public static boolean isAppRunning;
    public static Calendar currentTime;
    public static Calendar currentCalendar;

    /**
     * Both calendars are taken once, when the process starts, and are separate objects, so
     * changing one leaves the other as it was.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // This is the application context rather than an activity, so holding it in a static field
        // keeps no screen alive.
        appContext = getApplicationContext();
        instance = this;
        currentTime = Calendar.getInstance(Locale.US);
        currentCalendar = Calendar.getInstance(Locale.US);
    }
}
