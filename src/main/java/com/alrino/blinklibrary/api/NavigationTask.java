package com.alrino.blinklibrary.api;

import android.content.Intent;

import com.alrino.blinklibrary.activities.InitialActivity;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.activities.SplashActivity;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

/**
 * Runs once the splash screen has been in the foreground for a second: restores the signed-in user
 * and opens the home screen when a location is saved, otherwise the location picker. Guests go on
 * too; the home screen opens the login when it needs it.
 */
public class NavigationTask implements Runnable {

    public final SplashActivity activity;

    public NavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The signed-in user is restored before either screen opens, so both see the session.
        Utility.initLoggedInParam(activity);
        if (Utility.getBranchGeofence()) {
            Intent intent = new Intent(activity, MainActivity.class);
            // The offer bundle that started the splash screen is passed on only when present.
            if (activity.getIntent().getBundleExtra("offer") != null)
                intent.putExtra("offer", activity.getIntent().getBundleExtra("offer"));
            // SplashActivity opens the login screen when the home screen closes.
            activity.startActivityForResult(intent, Constant.MAIN_ACTIVITY_INTENT);
        } else {
            // SplashActivity goes on to the home screen once a location is chosen.
            activity.startActivityForResult(new Intent(activity, InitialActivity.class), Constant.INITIAL_ACTIVITY_INTENT);
        }
    }
}
