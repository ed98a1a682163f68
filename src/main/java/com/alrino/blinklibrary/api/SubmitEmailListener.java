package com.alrino.blinklibrary.api;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Handles the forgot-password submit button. It checks that the email field is neither empty nor
 * malformed, showing a toast and stopping otherwise. It then stores the email on the host and
 * sends a forgot-password request whose result goes to the host's presenter. Finally it hides the
 * keyboard, closes the dialog and shows the progress indicator.
 */
public class SubmitEmailListener implements View.OnClickListener{

    public final EditText emailField;
    public final LoginFragment host;

    public SubmitEmailListener(LoginFragment host, EditText emailField)
    {
        this.host = host;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View view) {

        // Checked before the pattern so an empty field gets its own message instead of the
        // invalid-email one.
        if (EditTextUtils.textEqualsIgnoreCase(emailField, "")) {

            Toast.makeText(host.getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();

            return;
        }

        String targetString = emailField.getText().toString();
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        if (!pattern.matcher(targetString).matches()) {

            Toast.makeText(host.getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();

            return;
        }

        // Stored on the host so later code can reach the submitted email after this dialog closes.
        host.pendingEmail = emailField.getText().toString();

        ApiRepository presenter = host.presenter;
        String email = host.pendingEmail;
        // Fails fast with a NullPointerException before any request is built if the host has no
        // presenter.
        Objects.requireNonNull(presenter);
        AddressApi service = ApiServiceProvider.getApiService();
        // A throwaway call with empty auth supplies the Request that getAuthentication reads. The
        // real call is then enqueued with the resulting value.
        service.forgotPassword(Utility.getAuthentication(service.forgotPassword("", email).request()), email)
                .enqueue(new ForgotPasswordCallback(presenter));
        Utility.hideSoftKeyboard(host.getActivity());
        host.forgotDialog.dismiss();
        host.progressHud.show();
    }
}
