/*
 * Collects the old password, a new one and its confirmation, checks them, then sends both
 * passwords encoded to the server's update call and shows the progress HUD. The screen is built by
 * inflateScreen from the base fragment, and the update button uses the fragment itself as its
 * click listener. The server's answer comes back to onReply under the change-password result id.
 * That method toasts the server's message and leaves the screen only on status "200".
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.ChangePassResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

/**
 * Changes the password: the old one, and a new one of at least 8 characters typed twice, both sent
 * encoded as at login.
 */
public class ChangePasswordFragment extends ServerScreenFragment {

    /**
     * Set in onCreateView and null before the view exists, so onSubmit relies on the view having
     * been created.
     */
    public EditText oldInput, newInput, confirmInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateScreen("Change Password", R.layout.fragment_change_password, inflater, container);
        oldInput = view.findViewById(R.id.text_password_old);
        newInput = view.findViewById(R.id.text_password_new);
        confirmInput = view.findViewById(R.id.text_password_confirm);
        view.findViewById(R.id.btn_update).setOnClickListener(this);
        return view;
    }

    @Override
    public void onSubmit() {
        String oldPassword = oldInput.getText().toString();
        String newPassword = newInput.getText().toString();
        // Checks run in a fixed order and only the first failure gets a toast. For example, new
        // "abc" with confirmation "abd" reports the short length, not the mismatch.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmInput.getText()))
            Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
        else if (newPassword.length() < 8)
            Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
        else if (!newPassword.equals(confirmInput.getText().toString()))
            Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
        else {
            // Each password is encoded once, and the same two strings go into both calls below.
            String pwd = Utility.getEncodedValue(newPassword);
            String oldPwd = Utility.getEncodedValue(oldPassword);
            AddressApi service = ApiServiceProvider.getApiService();
            // The inner call, made with an empty auth value, is only built to obtain its Request.
            // Utility.getAuthentication derives the auth value from that request, and only the
            // second call, carrying that value, is enqueued. Its reply goes to the presenter.
            service.updatePassword(Utility.getAuthentication(service.updatePassword("", pwd, oldPwd).request()), pwd, oldPwd).enqueue(new ChangePasswordCallback(presenter));
            progressHud.show();
        }
    }

    @Override
    public void onReply(int result, Object r) {
        // Results under any other id are ignored here.
        if (result == Constant.REQUEST_CHANGE_PASS) {
            ChangePassResponse response = (ChangePassResponse) r;
            Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getMsg()), Toast.LENGTH_SHORT).show();
            // The status string is compared case-insensitively. Only "200" pops the screen; on any
            // other status the user stays with the toasted message.
            if (response.getResponse().getStatus().equalsIgnoreCase("200")) getActivity().onBackPressed();
        }
    }
}
