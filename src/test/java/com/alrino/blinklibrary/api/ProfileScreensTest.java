/*
 * Drives the screens the profile opens: addresses, saved cards, profile edit, password change and
 * contact. Each runs in a fresh AppCompatActivity under Robolectric against the TestBackend
 * server. setUp starts the backend, signs in and empties the Global address and card lists, which
 * the address and card screens keep in step with the server. Each test builds its fragment, hosts
 * it and acts on its views, waiting with TestBackend.waitFor for asynchronous replies. It then
 * checks both the screen and the server's JSON state, read through user(). click and row supply
 * the looper idling and layout needed before views can be clicked or found.
 */
package com.alrino.blinklibrary.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.models.category.RestaurantBranchContacts;
import com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses;
import com.alrino.blinklibrary.models.category.RestaurantBranchGeofence;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** The screens the profile opens, hosted as ProfileFragment opens them, against the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Null until host runs, since host builds a new activity for every fragment it hosts.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.signIn();
        // Replaced with empty lists, so nothing cached by a previous test shows up on the screens.
        Global.ADDRESS_LIST = new ArrayList<>();
        Global.CARD_LIST = new ArrayList<>();
    }

    /**
     * Each call builds and resumes a new activity with a frame of id frameLayout, then adds the
     * fragment synchronously so its view exists on return.
     */
    private void host(Fragment fragment) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frameLayout);
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commitNow();
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idling runs what the click posted, such as a fragment transaction or a toast, before the
        // caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject user() {
        // The first user in the server's state, read fresh on each call so that waits see updates.
        return TestBackend.server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static RecyclerView.ViewHolder row(Fragment fragment, int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // A measure and a 480 by 800 layout are forced so the list has bound rows.
        // findViewHolderForAdapterPosition returns null for any position without a laid-out row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addressIsAddedThenDeletedOnTheServer() {
        // false opens the list for managing addresses, not for choosing a delivery address.
        AddressListFragment list = AddressListFragment.newInstance(false, new LinkedHashMap<String, String>(), new TypeResponse());
        host(list);
        // The seed holds one address for this user.
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 1);

        click(list, R.id.btn_add_address);
        // The add button replaced the list in the frame, so the current fragment is the add
        // screen, while the test still holds the list instance.
        AddAddressFragment add = (AddAddressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        add.houseInput.setText("Flat 2");
        add.streetInput.setText("Main Road");
        // With the area left empty, saving only shows the empty-field toast.
        click(add, R.id.btn_save);
        assertEquals(activity.getString(R.string.field_cannot_be_left_empty), ShadowToast.getTextOfLatestToast());
        add.areaInput.setText("Clifton");
        click(add, R.id.btn_save);
        // Once the save reaches the server, the list shows the new address as its second row.
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 2);
        JsonArray saved = user().getAsJsonArray("addresses");
        assertEquals(2, saved.size());
        // The new address is appended after the seeded one, with the house number stored as
        // house_num.
        assertEquals("Flat 2", saved.get(1).getAsJsonObject().get("house_num").getAsString());

        // A long press asks for confirmation, and the positive button removes the row.
        row(list, 1).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (list.adapter.getItemCount() == 2) ShadowLooper.shadowMainLooper().runOneTask(); // the click, not its reply
        // Calls the swipe callback directly with a left swipe, which deletes the remaining row
        // with no dialog to confirm.
        new SwipeHelper(list).onSwiped(row(list, 0), ItemTouchHelper.LEFT);
        TestBackend.waitFor(() -> user().getAsJsonArray("addresses").size() == 0);
        // Global.ADDRESS_LIST is emptied as well once the deletions are acknowledged.
        TestBackend.waitFor(() -> Global.ADDRESS_LIST.isEmpty());
        assertEquals(0, list.adapter.getItemCount());
        // With no rows left, the error text shows the no-saved-addresses message.
        assertEquals(activity.getString(R.string.no_saved_addresses), list.errorText.getText().toString());
    }

    @Test
    public void anAddressAlreadyGoneFromTheServerStaysListedAndTheDeletingNoteCloses() throws Exception {
        AddressListFragment list = AddressListFragment.newInstance(false, new LinkedHashMap<String, String>(), new TypeResponse());
        host(list);
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 1);
        AddressApi api = ApiServiceProvider.getApiService(); // deleted meanwhile on another device
        // Uses the same signing pattern as the order saves: an unsent call supplies the Request to
        // sign, and a second call carries the signature.
        api.deleteUserAddress(Utility.getAuthentication(api.deleteUserAddress("", 1).request()), 1).execute();

        new SwipeHelper(list).onSwiped(row(list, 0), ItemTouchHelper.LEFT);
        // The deleting note appears as soon as the swipe is handled, before any reply.
        assertTrue(list.deleteSnackbar.isShown());
        // The server no longer has address 1, so the delete ends with the service-error toast.
        TestBackend.waitFor(() -> Constant.SERVICE_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.adapter.getItemCount());
        // After the failure the row is kept and the note is dismissed.
        assertFalse(list.deleteSnackbar.isShown());
    }

    @Test
    public void selectModeWritesTheDeliveryTermsForCheckout() {
        // Sets up one delivery radius of 5 with a charge of 150, on a branch that has no
        // geofences.
        RestaurantBranchDeliveryRadiuses radius = new RestaurantBranchDeliveryRadiuses();
        radius.setRadius("5");
        radius.setDeliveryCharges("150");
        radius.setMaxDeliveryTime("45");
        radius.setMinOrder("500");
        RestaurantBranches branch = new RestaurantBranches();
        branch.setLat("24.82");
        branch.setLng("67.03");
        branch.setRestaurantBranchGeofence(new ArrayList<RestaurantBranchGeofence>());
        branch.setRestaurantBranchDeliveryRadiuses(new ArrayList<>(Arrays.asList(radius)));
        TypeResponse restaurant = new TypeResponse();
        restaurant.setRestaurantBranches(new ArrayList<>(Arrays.asList(branch)));
        HashMap<String, String> orderParams = new HashMap<>();
        // Picks branch 0 of the restaurant built above.
        orderParams.put("BRANCH_INDEX", "0");
        boolean[] done = new boolean[1];
        AddressListFragment list = AddressListFragment.newInstance(true, orderParams, restaurant);
        // Set before hosting; selecting a row calls it once the terms are written.
        list.callback = () -> done[0] = true;
        host(list);
        TestBackend.waitFor(() -> list.adapter.getItemCount() == 1);

        // In select mode, a click chooses the address and fills orderParams with the charge, the
        // address id and the address text.
        row(list, 0).itemView.performClick();
        assertTrue(done[0]);
        assertEquals("150", orderParams.get("DELIVERY_CHARGE"));
        assertEquals("1", orderParams.get("DELIVERY_ADDRESS_ID"));
        // The address text starts with the seeded house number.
        assertTrue(orderParams.get("DELIVERY_ADDRESS").startsWith("House 7"));
    }

    @Test
    public void savedCardsAreListedAndOneIsDeleted() {
        PaymentSettingFragment cards = new PaymentSettingFragment();
        host(cards);
        // The seed holds two cards for this user.
        TestBackend.waitFor(() -> cards.adapter.getItemCount() == 2);

        // A left swipe on the first card deletes it on the server and from the list.
        new SwipeHelper(cards).onSwiped(row(cards, 0), ItemTouchHelper.LEFT);
        TestBackend.waitFor(() -> cards.adapter.getItemCount() == 1);
        // The card left is the second seeded one, in the masked form shown.
        assertEquals("512345xxxxxx0008", cards.adapter.cards.get(0).getCard_num());
        assertEquals(1, user().getAsJsonArray("cards").size());
    }

    @Test
    public void newPhoneIsSavedOnlyWithTheRightCode() {
        ProfileEditFragment edit = new ProfileEditFragment();
        host(edit);
        // Country code 92 and the local number combine into 923011234567, the key that
        // TestBackend.otp looks the code up by.
        edit.countryPicker.setCountryForPhoneCode(92);
        edit.phoneInput.setText("3011234567");
        // Runs twice on the same screen: first with a wrong code, then with the right one.
        for (boolean right : new boolean[]{false, true}) {
            click(edit, R.id.btn_update);
            // Waits until the shown dialog is the code entry, so that a code has been requested
            // before it is read.
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.text_code) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String code = TestBackend.otp("923011234567");
            ((TextView) dialog.findViewById(R.id.text_code)).setText(right ? code : code.equals("0000") ? "1111" : "0000");
            dialog.findViewById(R.id.btn_submit).performClick();
            if (!right) {
                TestBackend.waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
                // After a wrong code the stored phone is still the seeded number.
                assertEquals("+923001234567", user().get("phone").getAsString());
            }
        }
        // The right code saves the phone on the server and in Global.CONTACT_NUM.
        TestBackend.waitFor(() -> "+923011234567".equals(Global.CONTACT_NUM));
        assertEquals("+923011234567", user().get("phone").getAsString());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOne() {
        ChangePasswordFragment change = new ChangePasswordFragment();
        host(change);
        // The new and confirmation fields agree, so only the old password can make the change
        // fail.
        change.oldInput.setText("not my password");
        change.newInput.setText("new password");
        change.confirmInput.setText("new password");
        click(change, R.id.btn_update);
        TestBackend.waitFor(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        // The stored pwd is the encoded form of the seeded password, unchanged after the refusal.
        assertEquals(Utility.getEncodedValue("password123"), user().get("pwd").getAsString());

        // Only the old field changes; the new and confirm fields keep their text.
        change.oldInput.setText("password123");
        click(change, R.id.btn_update);
        // The server stores the new password in the same encoded form.
        TestBackend.waitFor(() -> Utility.getEncodedValue("new password").equals(user().get("pwd").getAsString()));
    }

    @Test
    public void contactDialsTheBranchAndMailsTheVendor() {
        RestaurantBranchContacts contact = new RestaurantBranchContacts();
        // The number holds brackets, a space and a hyphen, which the dial URI drops.
        contact.setContact("(021) 123-45");
        RestaurantBranches branch = new RestaurantBranches();
        branch.setRestaurantBranchContacts(new ArrayList<>(Arrays.asList(contact)));
        // Read from branch 0 of Global.RESTAURANT, as are the contacts.
        branch.setVendor_email("shop@example.com");
        Global.RESTAURANT = new TypeResponse();
        Global.RESTAURANT.setRestaurantBranches(new ArrayList<>(Arrays.asList(branch)));
        ContactFragment contactScreen = new ContactFragment();
        host(contactScreen);

        click(contactScreen, R.id.text_contact);
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the digits remain in the tel: URI.
        assertEquals("tel:02112345", dial.getData().toString());
        click(contactScreen, R.id.text_email);
        // The email tap starts a chooser, and the mail intent itself rides in the chooser's
        // EXTRA_INTENT.
        Intent mail = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The data's scheme-specific part is the bare vendor address.
        assertEquals("shop@example.com", mail.getData().getSchemeSpecificPart());
    }
}
