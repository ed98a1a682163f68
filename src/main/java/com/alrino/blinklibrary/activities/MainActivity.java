/*
 * Hosts the home screen and reacts to app-wide events sent over LocalBroadcastManager. onCreate
 * registers a logout receiver for PUSH_LOGOUT and an event receiver for EVENT_UPDATE, and
 * onDestroy unregisters both. Update prompts come from comparing Global.VERSION_RESPONSE with
 * R.integer.version, both at startup and after returning from the store. A home refresh requested
 * while paused is kept in refreshPending and replayed on the next onResume. Logout finishes the
 * activity with RESULT_OK so that the activity which started it can carry on.
 */
package com.alrino.blinklibrary.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.api.ApiServiceProvider;
import com.alrino.blinklibrary.api.BaseActivity;
import com.alrino.blinklibrary.api.RequestData;
import com.alrino.blinklibrary.api.ExitDialogListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alrino.blinklibrary.api.MenuFragment;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.GooglePayUtil;
import com.alrino.blinklibrary.utilities.Utility;

public class MainActivity extends BaseActivity {

    /**
     * Any PUSH_LOGOUT broadcast logs out and finishes this activity; the contents of the intent
     * are never read.
     */
    public BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            performLogout(MainActivity.this);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("abc", "1234");
        if (requestCode == Constant.UPDATE_INTENT) {
            // Back from the store: ask again while a forced update is still pending
            try {
                // Only a forced update is prompted again here. Example: with server version "12",
                // R.integer.version 11 and forceUpdate "1", the dialog reappears with no Not Now
                // button; with forceUpdate "0" nothing is shown. A non-numeric version or a
                // missing field throws, the exception is swallowed, and no dialog appears.
                if (Global.VERSION_RESPONSE != null &&
                        Integer.parseInt(Global.VERSION_RESPONSE.getResponse().getData().getVersion()) >
                                getResources().getInteger(R.integer.version) &&
                        Global.VERSION_RESPONSE.getResponse().getData().getForceUpdate().equalsIgnoreCase("1")) {
                    showUpdateDialog(
                            Utility.getCurrentLanguageValue(Global.VERSION_RESPONSE.getResponse().getData().getTitle()),
                            Utility.getCurrentLanguageValue(Global.VERSION_RESPONSE.getResponse().getData().getDescr()), true);
                }
            } catch (Exception ignored) {
            }
        } else if (requestCode == GooglePayUtil.LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // a payment sheet closed without an answer sends no intent; checkout still hears of it
            if (data == null) data = new Intent();
            // Reusing the returned intent keeps its own extras alongside the two codes added here.
            // This activity's eventReceiver also gets the broadcast but ignores it unless an EVENT
            // extra is present.
            data.setAction("EVENT_UPDATE");
            data.putExtra("RequestCode", requestCode);
            data.putExtra("ResultCode", resultCode);
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(data);
        }
        // super runs for every request code, so results for requests started by fragments still
        // reach them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog cannot be closed with back or an outside tap. Without forceUpdate, Not Now is the
     * only way to close it without opening the store.
     */
    public final void showUpdateDialog(String title, String message, boolean forceUpdate) {
        IOSDialog.Builder builder = new IOSDialog.Builder(MainActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.update), (dialog, which) -> {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getString(R.string.app_package)));
                    // The market URI opens the store app. If no activity can handle it,
                    // startActivityForResult throws and the https store page is tried instead.
                    // Both are started with UPDATE_INTENT, so returning lands in onActivityResult.
                    try {
                        startActivityForResult(rateIntent, Constant.UPDATE_INTENT);
                    } catch (Exception e) {
                        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.app_package)));
                        startActivityForResult(rateIntent, Constant.UPDATE_INTENT);
                    }
                });
        if (!forceUpdate)
            builder.setNegativeButton(getString(R.string.not_now), null);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        Utility.hideSoftKeyboard(this);
        // The name of the top back-stack entry decides what back does. An unnamed entry pops
        // normally, HomeScreen or LocationSearchFragment asks to exit, and OfferFragment pushes a
        // fresh MenuFragment. Example: after onCreate the stack is [HomeScreen], so back shows the
        // exit dialog instead of popping the home fragment.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            String fragmentName = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
            if (TextUtils.isEmpty(fragmentName)) {
                super.onBackPressed();
                return;
            } else {
                if (fragmentName.equalsIgnoreCase("HomeScreen") || fragmentName.equalsIgnoreCase("LocationSearchFragment")) {
                    new IOSDialog.Builder(MainActivity.this)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.are_you_sure_you_want_to_exit_the_app)
                            .setPositiveButton(R.string.yes, new ExitDialogListener(this))
                            .setNegativeButton(R.string.no, null).show();
                } else if (fragmentName.equalsIgnoreCase("OfferFragment")) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // Naming this entry HomeScreen means the next back press on it shows the exit
                    // dialog.
                    transaction.addToBackStack("HomeScreen");
                    transaction.add(R.id.frameLayout, new MenuFragment());
                    transaction.commit();
                } else
                    super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utility.changeLocale(MainActivity.this);
        super.onCreate(savedInstanceState);
        // isAppRunning is set here and on every resume, and cleared in onDestroy.
        MyApplication.isAppRunning = true;
        setContentView(R.layout.activity_main);
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(logoutReceiver, new IntentFilter("PUSH_LOGOUT"));
        // eventReceiver is registered before the ShowNotificationDialog broadcast is sent, so this
        // activity receives its own message. LocalBroadcastManager delivers it later on the main
        // thread, after onCreate returns.
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(eventReceiver, new IntentFilter("EVENT_UPDATE"));
        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("ShowNotificationDialog")));
        // A recreated activity gets its home screen and back stack back from the saved state.
        if (savedInstanceState != null) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.addToBackStack("HomeScreen");
        transaction.add(R.id.frameLayout, new MenuFragment());
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        Utility.initCartItems(MainActivity.this);
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(eventReceiver);
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(logoutReceiver);
        // resetParams runs only when a session string exists; a null or empty SESSION skips it.
        if(!TextUtils.isEmpty(Global.SESSION))
            Utility.resetParams(MainActivity.this);
        MyApplication.isAppRunning = false;
        Utility.onDestroyActivity(MainActivity.this);
        super.onDestroy();
    }

    public BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents carrying a RequestData extra are handled; other EVENT_UPDATE broadcasts
            // are ignored.
            if (intent.getSerializableExtra("EVENT") != null) {
                RequestData cartEvent = (RequestData) intent.getSerializableExtra("EVENT");
                if (cartEvent != null) {
                    // Names that match no case, including the notifyDataSetChanged event sent by
                    // refreshHomeScreen, do nothing here.
                    switch (cartEvent.name) {
                        case "PopBackToMain":
                            refreshHomeScreen();
                            break;
                        case "ShowNotificationDialog":
                            try {
                                if (Global.VERSION_RESPONSE != null) {
                                    int cVersion = Integer.parseInt(Global.VERSION_RESPONSE.getResponse().getData().getVersion());
                                    // Unlike the check after returning from the store, this path
                                    // also prompts for optional updates. It passes the server's
                                    // forceUpdate flag, so the dialog shows Not Now whenever that
                                    // flag is not "1". Parse errors and null fields are swallowed.
                                    if(cVersion > getResources().getInteger(R.integer.version)) {
                                        boolean forceUpdate = Global.VERSION_RESPONSE.getResponse().getData().getForceUpdate().equalsIgnoreCase("1");
                                        showUpdateDialog(
                                                Utility.getCurrentLanguageValue(Global.VERSION_RESPONSE.getResponse().getData().getTitle()),
                                                Utility.getCurrentLanguageValue(Global.VERSION_RESPONSE.getResponse().getData().getDescr()),
                                                forceUpdate);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Clears the two cached services in ApiServiceProvider, then finishes with RESULT_OK and the
     * extra MainActivity=logOut. SplashActivity starts this screen with MAIN_ACTIVITY_INTENT and
     * opens the login screen when it closes.
     */
    public static void performLogout(MainActivity activity) {
        Utility.logOut(activity);
        ApiServiceProvider.guestService = null;
        ApiServiceProvider.sessionService = null;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("MainActivity", "logOut");
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    // Set when a refresh was requested while the activity was not in the foreground
    public boolean refreshPending = false;
    /**
     * True only between onResume and onPause. It starts false, so a refresh requested before the
     * first resume is deferred.
     */
    public boolean isInForeground = false;

    /**
     * Deferred while paused: the request is remembered in refreshPending and replayed from onResume.
     */
    public final void refreshHomeScreen() {
        if (!isInForeground) {
            refreshPending = true;
            return;
        }
        refreshPending = false;
        Utility.removeCartItems(this);
        // The notifyDataSetChanged event is sent through Global.CONTEXT to every EVENT_UPDATE
        // receiver.
        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("notifyDataSetChanged")));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Pops the entry named HomeFragment together with everything above it; if no entry has
        // that name, nothing is popped.
        supportFragmentManager.popBackStack("HomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onPause() {
        isInForeground = false;
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Utility.onRestoreInstanceState(MainActivity.this);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        Utility.changeLocale(MainActivity.this);
        super.onResume();
        // The flag is set after super.onResume, so the refreshHomeScreen call below sees it as
        // true and refreshes instead of deferring again.
        isInForeground = true;
        MyApplication.isAppRunning = true;
        if (refreshPending) {
            refreshHomeScreen();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Utility.onSaveInstanceState(MainActivity.this);
        super.onSaveInstanceState(outState);
    }
}
