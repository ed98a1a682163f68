/*
 * Checks the email field on click and, if it passes, starts the forgot-password request. An empty
 * field or one failing Android's email pattern shows a toast and leaves the dialog open. A valid
 * address is stored in the fragment's resetEmail and sent with the fragment's presenter as the
 * reply target; then the keyboard is hidden, the dialog closed and the spinner shown until the
 * reply.
 */
package com.alrino.blinklibrary.api;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Utility;

public class EmailClickListener implements View.OnClickListener {

    public final EmailDialogFragment fragment;
    public final EditText emailField;

    public EmailClickListener(EmailDialogFragment fragment, EditText emailField) {
        this.fragment = fragment;
        this.emailField = emailField;
    }

    @Override public void onClick(View v) {
        if (EditTextUtils.textEqualsIgnoreCase(emailField, "")) {
            Toast.makeText(fragment.getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
            Toast.makeText(fragment.getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
        } else {
            fragment.resetEmail = emailField.getText().toString();
            ApiRepository presenter = fragment.presenter;
            String email = fragment.resetEmail;
            AddressApi service = ApiServiceProvider.getApiService();
            // The auth value comes from the request of a call built with an empty header, then
            // heads the real call.
            service.forgotPassword(Utility.getAuthentication(service.forgotPassword("", email).request()), email).enqueue(new ForgotPasswordCallback(presenter));
            Utility.hideSoftKeyboard(fragment.getActivity());
            fragment.forgotPasswordDialog.dismiss();
            fragment.progressHud.show();
        }
    }
}
