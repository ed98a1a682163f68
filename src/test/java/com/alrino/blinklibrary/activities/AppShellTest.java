/*
 * Drives the app's screens under Robolectric against a fresh local backend for each test, checking
 * what each screen shows and which requests reach the server. setUp starts the backend through
 * TestBackend and clears static Global state, so no test inherits an earlier menu, area or version
 * reply; tearDown resets the language index. Helpers take the activity another one started, find
 * the fragment in the frameLayout container, click views and idle the main looper. home() chains
 * sign-in, a saved location and the splash screen into a loaded home screen. Server-side effects
 * are checked by counting lines in the server's log.
 */
package com.alrino.blinklibrary.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.api.LanguageChangeFragment;
import com.alrino.blinklibrary.api.LocationChangeFragment;
import com.alrino.blinklibrary.api.LoginFragment;
import com.alrino.blinklibrary.api.MenuFragment;
import com.alrino.blinklibrary.api.ProfileFragment;
import com.alrino.blinklibrary.api.RequestData;
import com.alrino.blinklibrary.firebase.MyFirebaseMessagingService;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.GooglePayUtil;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The app's start, location picker, home screen, profile, language and push, against the server. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Before
    public void setUp() {
        // This must come first. It replaces the server, the broadcaster and the cached API
        // services and empties the session, so each test starts without a signed-in user.
        TestBackend.start();
        // Sets up Picasso's provider before any screen loads an image through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Global fields are static and outlive each test. These resets keep one test's geofences,
        // area, restaurant, menu and version reply from leaking into the next.
        Global.GEOFENCE_LIST.clear();
        Global.SELECTED_GEOFENCE = null;
        Global.RESTAURANT = null;
        Global.MENU_RESPONSE = new ArrayList<>();
        Global.VERSION_RESPONSE = null;
    }

    @After
    public void tearDown() {
        Global.LANGUAGE_INDEX = -1; // the next test reads its own saved language
    }

    /** Opens the activity that the given one started last, as the device does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next one. If nothing was started, it yields null and the line fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the same intent hands its extras to the new activity, and setup() takes it
        // through its lifecycle to a resumed, visible screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment shown(FragmentActivity activity) {
        // Fragment commits are asynchronous, so pending transactions run first; otherwise the
        // container could still hold the previous fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idles the main looper so that work the click posts, such as transactions or callbacks,
        // runs before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The last AlertDialog shown; a review prompt for the seed user's delivered order may come after it. */
    private static AlertDialog alert() {
        AlertDialog alert = null;
        // Keeps the last AlertDialog in show order and skips other dialog types; returns null if
        // no alert was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof AlertDialog) alert = (AlertDialog) dialog;
        return alert;
    }

    /** A signed-in user whose saved location is Clifton, on the loaded home screen. */
    private static MainActivity home() {
        // Sign-in and a saved location are set before the splash starts, so the splash goes on to
        // the home screen rather than the location picker.
        TestBackend.signIn();
        TestBackend.saveLocation();
        // Cleared so the wait below sees this splash's version reply and not an earlier one.
        Global.VERSION_RESPONSE = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.waitFor(() -> Global.VERSION_RESPONSE != null); // answered within the splash second
        // Moves the looper clock past that second so the splash's delayed start of the next screen
        // runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = next(splash, MainActivity.class);
        MenuFragment menu = (MenuFragment) shown(main);
        // A tab count above zero shows the menu reply has arrived and been laid out as sections.
        TestBackend.waitFor(() -> menu.tabLayout.getTabCount() > 0);
        return main;
    }

    @Test
    public void firstStartPicksCityAndAreaThenShowsTheMenuSections() {
        // With no saved location and no session, the splash starts the picker after its second.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Peeked rather than taken, so next() can still open it and receiveResult can later answer
        // this same intent.
        Intent pick = shadowOf(splash).peekNextStartedActivity();
        InitialActivity initial = next(splash, InitialActivity.class);
        LocationChangeFragment picker = (LocationChangeFragment) shown(initial);
        // The picker asks for location permission once shown; waiting for the request avoids
        // answering one that does not exist yet.
        TestBackend.waitFor(() -> shadowOf(initial).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(initial).getLastRequestedPermission();
        // With permission denied there is no device position, so the city shown comes from the
        // server's data alone.
        initial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Karachi", picker.citySpinner.getText().toString());

        // Selecting before any area is chosen must be refused with a toast.
        click(picker, R.id.btn_select);
        assertEquals(initial.getString(R.string.select_both_city_and_area), ShadowToast.getTextOfLatestToast());
        picker.areaSpinner.performClick();
        // Picks the second area entry, which the home title later shows as asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(picker, R.id.btn_select);
        // A finishing picker means the choice was accepted.
        assertTrue(initial.isFinishing());

        // Hands the picker's OK result back to the splash as the device would; that makes the
        // splash start the home screen.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, null);
        MainActivity main = next(splash, MainActivity.class);
        MenuFragment menu = (MenuFragment) shown(main);
        TestBackend.waitFor(() -> menu.tabLayout.getTabCount() > 0);
        assertEquals("Gulshan-e-Iqbal", menu.title.getText().toString());
        assertEquals("All Day", ((TextView) menu.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        // The splash image hides once the menu is ready, so the offer banner is counted only after
        // that.
        TestBackend.waitFor(() -> menu.splashImage.getVisibility() == View.GONE);
        assertEquals(1, menu.loopViewPager.getIndicatorCount()); // the server's offer in English
    }

    @Test
    public void aDevicePositionInsideAnAreaPreselectsIt() {
        // The position is set on the shadow location manager before the picker starts, so it is
        // available when the app looks for one.
        LocationManager locationManager = (LocationManager) MyApplication.instance.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // 24.92, 67.09 is a point the test expects inside the area asserted at the end.
        here.setLatitude(24.92);
        here.setLongitude(67.09);
        shadowOf(locationManager).simulateLocation(here);

        InitialActivity initial = Robolectric.buildActivity(InitialActivity.class).setup().get();
        LocationChangeFragment picker = (LocationChangeFragment) shown(initial);
        TestBackend.waitFor(() -> shadowOf(initial).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(initial).getLastRequestedPermission();
        shadowOf(initial).grantPermissions(request.requestedPermissions); // exactly what the app asked for (0 is granted)
        initial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Waits for the picker to settle on an area before reading the spinners, since the match
        // happens asynchronously.
        TestBackend.waitFor(() -> picker.selectedArea != null);
        assertEquals("Karachi", picker.citySpinner.getText().toString());
        assertEquals("Gulshan-e-Iqbal", picker.areaSpinner.getText().toString());
    }

    @Test
    public void refreshOnAHomeWithoutAChosenAreaAsksTheServerAgain() {
        Global.BRANCH_ID = 0; // no area chosen, so no branch
        // No location was saved here, so the test expects the refresh layout instead of a menu.
        MenuFragment menu = (MenuFragment) shown(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestBackend.waitFor(() -> menu.refreshLayout.isShown());
        click(menu, R.id.btn_refresh);
        // Two branch requests are expected: one when the home opened and one from the refresh
        // click. The layout must still show, since no area exists.
        TestBackend.waitFor(() -> requests("GET getRestaurantBranch") == 2 && menu.refreshLayout.isShown());
    }

    @Test
    public void aRotatedHomeKeepsItsMenuAndARecreatedOneHasOneHomeScreen() {
        TestBackend.saveLocation();
        // The controller is kept so the same activity can go through a configuration change and
        // then save its state.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> ((MenuFragment) shown(home.get())).tabLayout.getTabCount() > 0);
        Configuration landscape = new Configuration(home.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        home.configurationChange(landscape, home.get().getResources().getDisplayMetrics(), ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE); // a rotation
        RecyclerView dishes = ((MenuFragment) shown(home.get())).menu_pager.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; 480 by 2000
        // pixels is tall enough for position 1 to exist.
        dishes.measure(0, 0);
        dishes.layout(0, 0, 480, 2000);
        // A dish name at position 1 after the rotation shows the menu was kept.
        assertEquals("Chicken Burger", ((TextView) dishes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_dish_name)).getText().toString());
        home.get().onActivityResult(GooglePayUtil.LOAD_PAYMENT_DATA_REQUEST_CODE, Activity.RESULT_CANCELED, null); // Google Pay's sheet closed without an answer
        Bundle state = new Bundle();
        // Saves state as the system would before dropping the activity, then creates a new
        // activity from that state.
        home.saveInstanceState(state);
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).create(state).get();
        recreated.getSupportFragmentManager().executePendingTransactions();
        // One back-stack entry and one fragment: restoring must not stack a second home screen on
        // the restored one.
        assertEquals(1, recreated.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRightToLeftHomeBuiltAgainKeepsItsTabOrderAndHearsANewLocationOnce() throws Exception {
        // Builds a seed with a copy of the first menu renamed in two languages, split by a pipe,
        // so the home has exactly two tabs.
        JsonObject seed = new JsonParser().parse(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        JsonObject lunch = seed.getAsJsonArray("menus").get(0).getAsJsonObject().deepCopy();
        lunch.addProperty("name", "Lunch|غداء");
        seed.getAsJsonArray("menus").add(lunch);
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // The property is set only for the start call below and cleared after it, so later starts
        // use the default seed.
        System.setProperty("backend.seed", file.toString());
        TestBackend.start();
        System.clearProperty("backend.seed");
        // Arabic is saved before the home is built, so the screen is laid out right to left.
        Utility.setLanguagePreferences(MyApplication.appContext, "ar");
        TestBackend.saveLocation();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MenuFragment menu = (MenuFragment) shown(home.get());
        TestBackend.waitFor(() -> menu.tabLayout.getTabCount() == 2);
        // Going to search and back tears down the home's view; the checks below run on the rebuilt
        // one.
        click(menu, R.id.btn_search);
        click(shown(home.get()), R.id.btn_back);
        assertEquals(menu, shown(home.get())); // home again, with its view built anew
        // After the rebuild, tab 0 must still show the added menu's Arabic name.
        assertEquals("غداء", ((TextView) menu.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).getText().toString());

        // Counted before the broadcast so the assertion below can require exactly one new branch
        // fetch.
        long fetched = requests("GET getRestaurantBranch");
        LinkedHashMap<String, String> location = new LinkedHashMap<>();
        location.put("LOCATION", "LOCATION"); // as the location picker sends it for another branch
        // The LOCATION event makes the home reload its branch. The count below checks that this
        // happens once, and not once for each view built.
        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData(location)));
        TestBackend.waitFor(() -> menu.tabLayout.getTabCount() == 2 && menu.splashImage.getVisibility() == View.GONE);
        assertEquals(fetched + 1, requests("GET getRestaurantBranch"));
        home.pause().stop().destroy(); // its right-to-left pages go with it, before the next test starts in English
    }

    private static long requests(String prefix) {
        // Counts server log lines that start with the prefix, such as a method and endpoint. The
        // log grows through the whole test, so the count includes earlier calls.
        return TestBackend.server.log().stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // Raises the seed's version field from 1 to 2. The replace only matches this exact text,
        // so a seed formatted differently stays unchanged and the test fails.
        Files.writeString(seed, Files.readString(Path.of("stubs/server/seed.json")).replace("\"version\": \"1\"", "\"version\": \"2\""));
        System.setProperty("backend.seed", seed.toString());
        TestBackend.start();
        System.clearProperty("backend.seed");
        // After home() the version reply has arrived, so the update alert is expected among the
        // shown dialogs.
        home();

        AlertDialog update = alert();
        assertEquals("A newer version of the app is available.", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Update", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Not now", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void profileShowsTheServersLoyaltyAndWalletFigures() {
        MainActivity main = home();
        click(shown(main), R.id.btn_profile);
        ProfileFragment profile = (ProfileFragment) shown(main);
        // Waits until both views are shown before reading them, since the figures come from the
        // server.
        TestBackend.waitFor(() -> profile.walletView.isShown() && profile.loyaltyView.isShown());
        assertEquals("Demo User", profile.nameView.getText().toString());
        // Expected texts are the seed user's figures, shown with two decimals.
        assertEquals("120.00 points", profile.loyaltyView.getText().toString());
        assertEquals("Rs. 250.00", profile.walletView.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOnTheDeviceAndShowsAFreshLoginForm() {
        TestBackend.saveLocation();
        // fromSplash opens the form the splash shows after a logout; the same form must come back
        // empty at the end.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fromSplash", true)).setup().get();
        LoginFragment form = (LoginFragment) shown(login); // the login form the splash opens after a logout
        form.emailInput.setText("demo@example.com");
        form.passwordInput.setText("password123");
        click(form, R.id.btn_login);
        // Logging in starts the home screen; its intent is peeked so the logout result can later
        // be returned against it.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).peekNextStartedActivity();
        MainActivity main = next(login, MainActivity.class);
        click(shown(main), R.id.btn_profile);
        click(shown(main), R.id.layout_logout);
        // Confirms the logout. The server call is asynchronous, so the test waits for the home to
        // finish.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(main::isFinishing);
        // Logout must show in three places: the logout call in the server log, an empty in-memory
        // session and cleared login preferences.
        assertTrue(TestBackend.server.log().stream().anyMatch(line -> line.startsWith("GET userLogout")));
        assertEquals("", Global.SESSION);
        assertTrue(main.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).getAll().isEmpty());
        // This result extra tells the login screen that the home closed through logout.
        assertEquals("logOut", shadowOf(main).getResultIntent().getStringExtra("MainActivity"));

        // Returning the home's result must reset the login form, so the fragment shown now is
        // looked up again and its fields are read.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(main).getResultIntent());
        form = (LoginFragment) shown(login);
        assertEquals("", form.emailInput.getText().toString());
        assertEquals("", form.passwordInput.getText().toString());
    }

    @Test
    public void choosingALanguageSavesItAndRestartsTheApp() {
        InitialActivity initial = Robolectric.buildActivity(InitialActivity.class).setup().get();
        click(shown(initial), R.id.layout_language);
        LanguageChangeFragment languages = (LanguageChangeFragment) shown(initial);
        RecyclerView list = languages.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Laid out so that position 1, the second language, has a view holder to click.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A security manager that allows every permission but throws on exit turns the process end
        // into an exception the test can catch.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the listener ends the process by design
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        } catch (RuntimeException expected) {
        } finally {
            // Restored in finally, so later tests run with the earlier manager even if no exit
            // happened.
            System.setSecurityManager(before);
        }
        // Three effects of the restart: the language is saved, the splash is started and the
        // process is marked killed.
        assertEquals("ar", Utility.getLanguagePreferences());
        assertEquals(SplashActivity.class.getName(), shadowOf(initial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Global.LANGUAGE_INDEX = -1; // the restarted process reads the saved language afresh
        // home() starts from the splash as the restarted process would, so the screen is built in
        // Arabic.
        MenuFragment menu = (MenuFragment) shown(home());
        assertEquals("الملف الشخصي", ((TextView) menu.getView().findViewById(R.id.btn_profile)).getText().toString());
        assertEquals("طوال اليوم", ((TextView) menu.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        // Arabic also turns the layout direction to right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, menu.getView().getLayoutDirection());
    }

    @Test
    public void aPushMessageWithTitleAndBodyPostsANotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message carries title and body as its data; the service must build the notification
        // from them.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Order ready", "body", "Your order is on its way"), null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) fails with an index error if no notification was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
