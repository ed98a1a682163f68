/*
 * Runs the sign-in screen and two dialogs that follow each other: a forgot-password dialog that
 * takes an email, and a reset-password dialog that takes a code and a new password. Each button
 * click checks the input, starts a request on the shared ApiRepository and shows the progress HUD.
 * Every reply comes back through onResult, keyed by request code, which stores data, shows a toast
 * or the next dialog, and dismisses the HUD. onCreateView must run before any click, because it
 * creates the repository, registers this fragment as its listener and builds the HUD. A successful
 * login stores the session and leaves the screen through navigateAfterLogin.
 */
package com.alrino.blinklibrary.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.models.login.ForgotPasswordResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.login.ResetPasswordResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

import retrofit2.Response;

public class EmailDialogFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback, View.OnTouchListener {

    /**
     * Shared spinner: shown when a request starts, and dismissed at the end of onResult or on the
     * early-exit paths.
     */
    public KProgressHUD progressHud;
    /**
     * Created in onCreateView with this fragment as its listener, so every reply lands in
     * onResult.
     */
    public ApiRepository presenter;
    public EditText emailField;
    public AppCompatEditText passwordField;
    public AlertDialog forgotPasswordDialog;
    /**
     * Created by showResetPasswordDialog and dismissed either by its Cancel button or by a "200"
     * reset reply.
     */
    public AlertDialog resetPasswordDialog;
    /**
     * Sent as the account email with the reset request; it starts empty and this class only reads
     * it.
     */
    public String resetEmail = "";

    @Override
    public void onClick(final View view) {

        // The keyboard is hidden before branching, so it closes for every click handled here.
        Utility.hideSoftKeyboard(getActivity());

        if (view.getId() == R.id.btn_login) {
            // The empty check comes before the format check, so blank fields get the empty-field
            // message and the click ends at the return.
            if (EditTextUtils.textEqualsIgnoreCase(emailField, "") || passwordField.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
                Toast.makeText(getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
            } else {
                final String email = emailField.getText().toString();
                // Only the password goes through Utility.getEncodedValue; the email is sent
                // exactly as typed.
                final String password = Utility.getEncodedValue(passwordField.getText().toString());

                // Login waits for the messaging token, which is sent along with the credentials,
                // so the request starts only inside this completion callback.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // When the token task fails, no request is made and onResult will not be
                        // called, so the HUD must be dismissed here.
                        if (!task.isSuccessful()) {
                            Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                            progressHud.dismiss();
                            return;
                        }
                        presenter.login(email, password, task.getResult());
                    }
                });
                // This runs before the callback can run, so show() always comes before either
                // dismiss path.
                progressHud.show();
            }
        } else if (view.getId() == R.id.text_forgot) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            final View ChangeDialogView = layoutInflater.inflate(R.layout.dialog_forgot_password, null);

            final TextView TxtForgotSubmit = ChangeDialogView.findViewById(R.id.btn_submit);
            final TextView TxtForgotCancel = ChangeDialogView.findViewById(R.id.btn_cancel);
            final EditText TxtForgotEmail = ChangeDialogView.findViewById(R.id.text_email_add);

            // The submit button hands the email field to EmailClickListener, which handles the
            // forgot-password request.
            TxtForgotSubmit.setOnClickListener(new EmailClickListener(EmailDialogFragment.this, TxtForgotEmail));

            TxtForgotCancel.setOnClickListener(new DismissDialogClickListener(EmailDialogFragment.this));

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setView(ChangeDialogView)
                    .setCancelable(false);
            forgotPasswordDialog = builder.create();
            forgotPasswordDialog.show();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sign_in, container, false);

        this.presenter = new ApiRepository();
        this.presenter.listener = this;

        this.progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        this.emailField = view.findViewById(R.id.text_email);
        this.passwordField = view.findViewById(R.id.text_password);
        final TextView forgotText = view.findViewById(R.id.text_forgot);
        final TextView buttonLogin = view.findViewById(R.id.btn_login);


        buttonLogin.setOnClickListener(this);
        forgotText.setOnClickListener(this);

        // The touch listener is set on the login button only; onTouch returns false, so the click
        // still fires after the animation.
        buttonLogin.setOnTouchListener(this);

        return view;
    }

    @Override
    public void onResult(int requestCode, Object data) {
        // Replies that arrive after the fragment is detached are dropped, and the HUD is not
        // touched.
        if (getActivity() == null) return;
        // Any exception in a branch, such as a null body or a wrong cast, becomes the CATCH_ERROR
        // toast, and the HUD is still dismissed after the switch.
        try {
            switch (requestCode) {
                case Constant.REQUEST_FAILED:
                    Toast.makeText(getActivity(), (String) data, Toast.LENGTH_SHORT).show();
                    break;

                case Constant.REQUEST_LOGIN:
                    final Response<LoginResponse> loginResponseResponse = (Response) data;

                    // Success is judged by the status string in the body, not the HTTP code: "500"
                    // shows the server message, "200" signs in, and any other status only
                    // dismisses the HUD.
                    if (loginResponseResponse.body().getResponse().getStatus().equalsIgnoreCase("500")) {
                        Toast.makeText(getActivity(), loginResponseResponse.body().getResponse().getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (loginResponseResponse.body().getResponse().getStatus().equalsIgnoreCase("200")) {
                        // The session token comes from the "Session" response header and is
                        // written into the login data before Utility.initSignInParam stores it.
                        loginResponseResponse.body().getResponse().getData().setToken(loginResponseResponse.headers().get("Session"));
                        Utility.initSignInParam(getActivity(), loginResponseResponse.body().getResponse().getData());
                        Analytics.userLogin(FirebaseInstanceId.getInstance().getToken());
                        navigateAfterLogin();
                    }
                    break;

                case Constant.REQUEST_FORGOT_PASS:
                    final ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) data;
                    if (forgotPasswordResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        showResetPasswordDialog();
                    } else {
                        Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }
                    break;

                case Constant.REQUEST_RESET_PASS:
                    final ResetPasswordResponse resetPasswordResponse = (ResetPasswordResponse) data;
                    if (resetPasswordResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // The dialog closes only on success; after a wrong code it stays open so
                        // the user can retry.
                        resetPasswordDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.your_password_has_been_reset, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.incorrect_code, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }
                    break;
            }
        } catch (final Exception e) {
            Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
        }

        progressHud.dismiss();
    }

    /**
     * Two exits. With the "fromSplash" extra, MainActivity is started for a result and this
     * activity stays open. Otherwise this activity finishes, first setting RESULT_OK with a
     * "CART_INTENT" extra if it was opened with a non-empty one. Needs an attached activity.
     */
    public final void navigateAfterLogin() {
        if (getActivity().getIntent().getBooleanExtra("fromSplash", false)) {
            final Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivityForResult(intent, Constant.MAIN_ACTIVITY_INTENT);
        } else {
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("CART_INTENT"))) {
                final Intent data = new Intent();
                data.putExtra("CART_INTENT", "CART_INTENT");
                getActivity().setResult(Activity.RESULT_OK, data);
            }
            getActivity().finish();
        }

    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        Utility.animateTouchEvent(v, event);
        return false;
    }

    /**
     * Builds and shows the non-cancelable reset dialog. Submit checks its fields in order: all
     * three non-empty, new password at least 8 characters ("abc1234" has 7 and is rejected), then
     * an exact, case-sensitive match with the confirmation. After that it sends the code,
     * resetEmail and the encoded password; the reply arrives as REQUEST_RESET_PASS.
     */
    public void showResetPasswordDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View ChangeDialogView = layoutInflater.inflate(R.layout.dialog_reset_password, null);

        TextView TxtResetSubmit = ChangeDialogView.findViewById(R.id.btn_submit);
        TextView TxtResetCancel = ChangeDialogView.findViewById(R.id.btn_cancel);
        EditText TxtResetCode = ChangeDialogView.findViewById(R.id.text_code);
        EditText TxtResetPassword = ChangeDialogView.findViewById(R.id.text_password_new);
        EditText TxtResetConfirmPassword = ChangeDialogView.findViewById(R.id.text_confirm_new);

        TxtResetSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EditTextUtils.textEqualsIgnoreCase(TxtResetCode, "") || EditTextUtils.textEqualsIgnoreCase(TxtResetPassword, "") || EditTextUtils.textEqualsIgnoreCase(TxtResetConfirmPassword, "")) {
                    Toast.makeText(getActivity(), getString(R.string.field_cannot_be_left_empty), Toast.LENGTH_SHORT).show();
                } else if (TxtResetPassword.getText().toString().length() < 8) {
                    Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
                } else if (!TxtResetConfirmPassword.getText().toString().equals(TxtResetPassword.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
                } else {

                    final String Password = Utility.getEncodedValue(TxtResetPassword.getText().toString());
                    presenter.resetPassword(TxtResetCode.getText().toString(), resetEmail, Password);
                    Utility.hideSoftKeyboard(getActivity());
                    progressHud.show();
                }
            }
        });
        TxtResetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideSoftKeyboard(getActivity());
                resetPasswordDialog.dismiss();
                // Cancel also dismisses the HUD, in case a request was still showing it.
                progressHud.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(ChangeDialogView)
                .setCancelable(false);
        resetPasswordDialog = builder.create();
        resetPasswordDialog.show();
    }
}
