/*
 * Runs the login screen. In email mode it validates the typed address and password, fetches a
 * Firebase messaging token and calls presenter.login. In Facebook mode it signs in through
 * LoginManager, requests the profile, and logs in with the Facebook id. Replies from ApiRepository
 * arrive in onResult by request code, which shows an error, opens sign-up, stores the signed-in
 * data and leaves through exitLogin, or drives the forgot and reset password dialogs. The
 * R.bool.fb_login flag picks the layout and is read again on several paths, and the shared
 * progressHud is shown before requests and dismissed at the end of onResult or on early failures.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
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
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginFragment extends Fragment implements View.OnClickListener, FacebookCallback<LoginResult>, ApiRepository.ResultCallback {

    /**
     * Public and static, so code outside this fragment can reach it; it is replaced each time the
     * view is created, and LoginManager is registered against the new manager.
     */
    public static CallbackManager callbackManager;
    /**
     * Created in onCreateView with its listener set to this fragment, so its replies come back
     * through onResult.
     */
    public ApiRepository presenter;
    public KProgressHUD progressHud;
    public EditText emailInput;
    public AppCompatEditText passwordInput;
    /**
     * resetDialog is assigned only in showResetPasswordDialog and is dismissed by the
     * REQUEST_RESET_PASS success case.
     */
    public AlertDialog forgotDialog, resetDialog;
    /**
     * Sent as the email of the reset-password request when its submit is pressed; it starts empty.
     */
    public String pendingEmail = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Analytics.viewScreen("Login");
        FbEvent.viewScreen("Login");

        View view;

        // The flag selects the Facebook layout or the email layout; both must contain the login,
        // sign-up, Facebook and skip views bound below.
        if (getResources().getBoolean(R.bool.fb_login))
            view = inflater.inflate(R.layout.fragment_main_fb, container, false);
        else
            view = inflater.inflate(R.layout.fragment_main, container, false);

        presenter = new ApiRepository();
        presenter.listener = this;

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, LoginFragment.this);

        Button login, signup, fb;
        TextView skip;

        login = view.findViewById(R.id.btn_login);
        signup = view.findViewById(R.id.btn_sign_up);
        fb = view.findViewById(R.id.btn_facebook);
        skip = view.findViewById(R.id.text_skip);
        skip.setOnClickListener(this);
        login.setOnClickListener(this);
        signup.setOnClickListener(this);
        fb.setOnClickListener(this);

        // The forgot link and the two inputs exist only in the email layout, so in Facebook mode
        // emailInput and passwordInput stay null.
        if (!getResources().getBoolean(R.bool.fb_login)) {
            TextView forgot;
            forgot = view.findViewById(R.id.text_forgot);
            emailInput = view.findViewById(R.id.text_email);
            passwordInput = view.findViewById(R.id.text_password);
            forgot.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.text_skip) {
            exitLogin();
        } else if (id == R.id.btn_sign_up) {
            // Adding to the back stack lets Back return here; the false argument marks an ordinary
            // sign-up, unlike the true passed after a status 500 login in Facebook mode.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack("MainFragment");
            SignUpFragment signUpFragment = new SignUpFragment();
            Bundle bundle = new Bundle(2);
            bundle.putBoolean(signUpFragment.argumentKey, false);
            signUpFragment.setArguments(bundle);
            transaction.replace(R.id.frameLayout, signUpFragment);
            transaction.commit();
        } else if (id == R.id.btn_login) {

            // In Facebook mode the login button opens EmailDialogFragment instead, and returns
            // before the null email fields are read.
            if (getResources().getBoolean(R.bool.fb_login)) {
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.addToBackStack("MainFragment");
                trans.replace(R.id.frameLayout, new EmailDialogFragment());
                trans.commit();
                return;
            }

            if (EditTextUtils.textEqualsIgnoreCase(emailInput, "") || passwordInput.getText().toString().equalsIgnoreCase(""))
                Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches())
                Toast.makeText(getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
            else {
                String email, password;

                email = emailInput.getText().toString();
                // Only the password goes through Utility.getEncodedValue; the email is sent as
                // typed.
                password = Utility.getEncodedValue(passwordInput.getText().toString());

                // The login call waits for the messaging token, so it runs later on completion,
                // not inline.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                // On token failure the hud is dismissed here because
                                // presenter.login is never reached.
                                if (!task.isSuccessful()) {
                                    Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                                    progressHud.dismiss();
                                    return;
                                }

                                presenter.login(email, password, task.getResult());
                            }
                        });

                // The hud is shown right away, before the token arrives, and stays until onResult
                // or the failure branch dismisses it.
                progressHud.show();
            }
        } else if (id == R.id.text_forgot) {

            // The forgot-password dialog is rebuilt on each tap and kept in forgotDialog;
            // setCancelable(false) stops Back and outside taps from closing it.
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forgot_password, null);

            TextView submit, cancel;
            EditText emailText;

            submit = dialogView.findViewById(R.id.btn_submit);
            cancel = dialogView.findViewById(R.id.btn_cancel);
            emailText = dialogView.findViewById(R.id.text_email_add);

            submit.setOnClickListener(new SubmitEmailListener(this,emailText));
            cancel.setOnClickListener(new CancelDialogListener(this));

            forgotDialog = new AlertDialog.Builder(getActivity())
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

            forgotDialog.show();
        } else if (id == R.id.btn_facebook) {

            // Any current Facebook session is logged out first, so each tap starts a new login
            // asking for the public_profile and email permissions.
            if (AccessToken.getCurrentAccessToken() != null)
                LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileCallback(presenter));
        Bundle bundle = new Bundle();
        // The requested keys id, email, name and picture are the ones storeFacebookProfile reads
        // from the profile JSON.
        bundle.putString("fields", "id,name,email,gender,picture.type(large)");
        request.setParameters(bundle);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // getActivity is null once the fragment is detached, so the toast is skipped then.
        if (getActivity() != null)
            Toast.makeText(getActivity(), R.string.please_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), R.string.please_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(int requestCode, Object data) {

        // Replies can arrive after the fragment is detached; this early return avoids using a null
        // activity and leaves the hud untouched.
        if (getActivity() == null)
            return;

        switch (requestCode) {
            case Constant.REQUEST_FAILED:
                try {
                    // data is expected to be a message string; if the cast fails, the CATCH_ERROR
                    // text is shown instead.
                    Toast.makeText(getActivity(), (String) data, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_FB_DETAILS:
                try {
                    // The returned value is the stored Facebook id; when it is empty the flow
                    // stops with a connection error and returns without dismissing the hud.
                    String fbEmail = storeFacebookProfile((JSONObject) data);

                    if (TextUtils.isEmpty(fbEmail)) {
                        Toast.makeText(getActivity(), getString(R.string.unable_to_connect_with_facebook), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(Task<String> task) {
                                    if (!task.isSuccessful()) {
                                        Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
                                        progressHud.dismiss();
                                        return;
                                    }

                                    // The Facebook id is passed as both the first and second
                                    // arguments of login, where the email flow passes the email
                                    // and the encoded password.
                                    presenter.login(fbEmail, fbEmail, task.getResult());
                                }
                            });
                    // This break leaves the switch before the token arrives, so the hud is
                    // dismissed at the end of onResult while login is still pending.
                    break;
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_LOGIN:

                Response<LoginResponse> response = null;

                try {

                    response = (Response<LoginResponse>) data;

                    // Only statuses 500 and 200 are handled; any other status just reaches the hud
                    // dismissal, and a null body throws into the CATCH_ERROR toast.
                    if (response.body().getResponse().getStatus().equalsIgnoreCase("500")) {

                        // In Facebook mode a 500 opens SignUpFragment with the argument true
                        // instead of showing the server message.
                        if (getResources().getBoolean(R.bool.fb_login)) {
                            FragmentTransaction trans = getFragmentManager().beginTransaction();
                            trans.addToBackStack("MainFragment");
                            SignUpFragment signUpFragment = new SignUpFragment();
                            Bundle bundle = new Bundle(2);
                            bundle.putBoolean(signUpFragment.argumentKey, true);
                            signUpFragment.setArguments(bundle);
                            trans.replace(R.id.frameLayout, signUpFragment);
                            trans.commit();
                            break;
                        }

                        Toast.makeText(getActivity(), response.body().getResponse().getMsg(), Toast.LENGTH_SHORT).show();
                        break;

                    } else if (response.body().getResponse().getStatus().equalsIgnoreCase("200")) {

                        // The session token comes from the Session response header and is copied
                        // into the data before Utility.initSignInParam stores it.
                        response.body().getResponse().getData().setToken(response.headers().get("Session"));
                        Utility.initSignInParam(getActivity(), response.body().getResponse().getData());
                        Analytics.userLogin(FirebaseInstanceId.getInstance().getToken());
                        exitLogin();
                    }

                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_FORGOT_PASS:
                try {
                    ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) data;

                    // Any status other than 200 is reported as an invalid email; success opens the
                    // reset dialog for the code and new password.
                    if (!forgotPasswordResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }

                    showResetPasswordDialog();
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_RESET_PASS:
                try {
                    ResetPasswordResponse resetPasswordResponse = (ResetPasswordResponse) data;

                    if (!resetPasswordResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        Toast.makeText(getActivity(), R.string.incorrect_code, Toast.LENGTH_SHORT).show();
                        progressHud.dismiss();
                        return;
                    }

                    // The reset dialog closes only on success, so a wrong code leaves it open for
                    // another try.
                    resetDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.your_password_has_been_reset, Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Reached by every case that breaks; branches that return early skip this line.
        progressHud.dismiss();
    }

    /**
     * Leaves the login flow in one of three ways: with fromSplash it starts MainActivity for a
     * result and keeps this activity open; otherwise it finishes, first setting RESULT_OK with a
     * CART_INTENT extra when the launching intent carried a non-empty CART_INTENT. It needs an
     * attached activity.
     */
    public final void exitLogin() {
        if (getActivity().getIntent().getBooleanExtra("fromSplash", false)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivityForResult(intent, Constant.MAIN_ACTIVITY_INTENT);
            return;
        }

        if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra("CART_INTENT"))) {
            Intent intent = new Intent();
            intent.putExtra("CART_INTENT", "CART_INTENT");
            getActivity().setResult(AppCompatActivity.RESULT_OK, intent);
        }

        getActivity().finish();
    }

    /**
     * Builds the non-cancellable reset dialog and stores it in resetDialog so onResult can close
     * it after a successful reset.
     */
    public final void showResetPasswordDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reset_password, null);

        TextView submit, cancel;
        final EditText code;
        final EditText password;
        final EditText confirm;

        submit = dialogView.findViewById(R.id.btn_submit);
        cancel = dialogView.findViewById(R.id.btn_cancel);
        code = dialogView.findViewById(R.id.text_code);
        password = dialogView.findViewById(R.id.text_password_new);
        confirm = dialogView.findViewById(R.id.text_confirm_new);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: any empty field, a new password under 8 characters, then a
                // mismatch; for example abc1234 (7 characters) is rejected, while abc12345 (8)
                // passes if confirm matches exactly, case included.
                if (EditTextUtils.textEqualsIgnoreCase(code, "") || EditTextUtils.textEqualsIgnoreCase(password, "") || EditTextUtils.textEqualsIgnoreCase(confirm, ""))
                    Toast.makeText(getActivity(), getString(R.string.field_cannot_be_left_empty), Toast.LENGTH_SHORT).show();
                else if (password.getText().toString().length() < 8)
                    Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
                else if (!confirm.getText().toString().equals(password.getText().toString()))
                    Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
                else {
                    // The reset request carries the encoded password, the typed code and
                    // pendingEmail, and its reply goes to an AuthCallback built on the presenter.
                    String encodedPassword = Utility.getEncodedValue(password.getText().toString());
                    String resetCode = code.getText().toString();
                    String email = pendingEmail;
                    AddressApi service = ApiServiceProvider.getApiService();
                    // The authentication value is computed from the request built without it
                    service.resetPassword(Utility.getAuthentication(service.resetPassword("", resetCode, email, encodedPassword).request()), resetCode, email, encodedPassword)
                            .enqueue(new AuthCallback(presenter));
                    Utility.hideSoftKeyboard(getActivity());
                    progressHud.show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideSoftKeyboard(getActivity());
                // Cancel closes the dialog and dismisses the hud without sending anything.
                resetDialog.dismiss();
                progressHud.dismiss();
            }
        });

        resetDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(false)
                .create();

        resetDialog.show();
    }

    /**
     * Copies id, picture URL, email and name from the profile JSON into Global, each in its own
     * try, so a missing key only skips that field and leaves its earlier Global value. It returns
     * Global.SOCIAL_ID, which can hold a value from an earlier call when this JSON has no id.
     */
    public final String storeFacebookProfile(JSONObject data) {

        try {
            Global.SOCIAL_ID = data.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The picture URL sits nested under picture, then data, then url.
            Global.PROFILE_PIC_URL = data.getJSONObject("picture").getJSONObject("data").getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Global.EMAIL = data.getString("email");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Global.USERNAME = data.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return Global.SOCIAL_ID;
    }
}
