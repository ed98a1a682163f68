/*
 * Drives the login screen's fragments in a Robolectric LoginActivity against the test backend:
 * sign-in checks, password reset through the forgot and reset dialogs on two screens, and sign-up
 * confirmed by a phone code. Each test starts the backend, reads codes and stored users from the
 * server's state, and waits on the screen or the server's answer before asserting. Dialogs and
 * inputs are reached through the fragments' own fields.
 */
package com.alrino.blinklibrary.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.TestBackend;
import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen as the home screen opens it: login, password reset and sign-up, against the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Built fresh in setUp for each test; its frame holds the fragment that shown() looks up.
     */
    private LoginActivity activity;
    /**
     * The fragment in the activity's frame right after launch; the tests reach its inputs and
     * dialogs through its fields.
     */
    private LoginFragment login;

    @Before
    public void setUp() {
        // Started before the activity, so the server is up before any request the screen or a test
        // sends.
        TestBackend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The cast fails at once if launch puts anything other than a LoginFragment in the frame.
        login = (LoginFragment) shown();
    }

    private Fragment shown() {
        // Runs queued fragment transactions first; a fragment that a click has just committed
        // would otherwise not yet be found in the frame.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void click(Fragment fragment, int id) {
        // A click can post work to the main looper, such as a toast or a dialog; idling it runs
        // that work so the next assertion sees the result.
        fragment.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static JsonObject user(String email) {
        // Searches the server's users by exact email; with no match it returns null, and a
        // caller's get() then throws NullPointerException.
        for (JsonElement user : TestBackend.server.state().getAsJsonArray("users"))
            if (user.getAsJsonObject().get("email").getAsString().equals(email)) return user.getAsJsonObject();
        return null;
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() {
        // With both fields empty the check happens before any request, so the toast is asserted
        // straight after the click.
        click(login, R.id.btn_login);
        assertEquals(activity.getString(R.string.field_cannot_be_left_empty), ShadowToast.getTextOfLatestToast());

        login.emailInput.setText("demo@example.com");
        login.passwordInput.setText("wrong-password");
        click(login, R.id.btn_login);
        // A wrong password reaches the server, so the test waits until the server's error text is
        // the latest toast.
        TestBackend.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));

        login.passwordInput.setText("password123");
        click(login, R.id.btn_login);
        // A successful login closes the activity; the name and session it stored in Global are
        // checked after.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("Demo User", Global.USERNAME);
        assertTrue(Global.SESSION.length() > 0);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheServersCode() {
        // Submitting the forgot dialog asks the server for a code, and its answer creates
        // resetDialog, which the wait watches for.
        click(login, R.id.text_forgot);
        type(login.forgotDialog, R.id.text_email_add, "demo@example.com");
        login.forgotDialog.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> login.resetDialog != null);

        // The code is read from the backend for this email, so the test does not depend on how the
        // server makes it.
        type(login.resetDialog, R.id.text_code, TestBackend.otp("demo@example.com"));
        type(login.resetDialog, R.id.text_password_new, "new-password");
        type(login.resetDialog, R.id.text_confirm_new, "new-password");
        login.resetDialog.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> !login.resetDialog.isShowing());
        assertEquals(activity.getString(R.string.your_password_has_been_reset), ShadowToast.getTextOfLatestToast());
        // The stored pwd must equal the app's encoding of the new password, which shows the reset
        // reached the server's user record.
        assertEquals(Utility.getEncodedValue("new-password"), user("demo@example.com").get("pwd").getAsString());
    }

    @Test
    public void theEmailSignInScreensResetNeedsTheConfirmationInTheSameCase() {
        // The email sign-in screen has its own forgot and reset dialogs, so it is put in the frame
        // directly; commitNow creates its view before the click.
        EmailDialogFragment email = new EmailDialogFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, email).commitNow();
        click(email, R.id.text_forgot);
        type(email.forgotPasswordDialog, R.id.text_email_add, "demo@example.com");
        email.forgotPasswordDialog.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> email.resetPasswordDialog != null);

        type(email.resetPasswordDialog, R.id.text_code, TestBackend.otp("demo@example.com"));
        type(email.resetPasswordDialog, R.id.text_password_new, "new-password");
        type(email.resetPasswordDialog, R.id.text_confirm_new, "New-Password");
        email.resetPasswordDialog.findViewById(R.id.btn_submit).performClick();
        // No wait is needed: the mismatch is caught before any request, and the reset dialog stays
        // open.
        assertEquals(activity.getString(R.string.password_does_not_match), ShadowToast.getTextOfLatestToast());
        assertTrue(email.resetPasswordDialog.isShowing());
    }

    @Test
    public void signUpWithTheServersOtpCreatesTheUser() {
        // Sign-up replaces the login fragment in the frame; shown() runs that transaction and
        // returns the new fragment.
        click(login, R.id.btn_sign_up);
        SignUpFragment signUp = (SignUpFragment) shown();
        signUp.nameField.setText("New User");
        signUp.contactField.setText("3001112233");
        signUp.emailField.setText("new@example.com");
        signUp.passwordField.setText("secret-123");
        signUp.passwordConfirmField.setText("secret-123");
        click(signUp, R.id.btn_sign_up);
        TestBackend.waitFor(() -> signUp.phoneVerificationDialog != null);

        // The server keys the code by the number with its country code and no plus; the saved user
        // holds it with a plus, as checked below.
        signUp.otpField.setText(TestBackend.otp("923001112233"));
        signUp.phoneVerificationDialog.findViewById(R.id.btn_submit).performClick();
        // Verification finishes the activity and signs the new user in, so Global.USERNAME takes
        // the name typed above.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("+923001112233", user("new@example.com").get("phone").getAsString());
        assertEquals("New User", Global.USERNAME);
    }
}
