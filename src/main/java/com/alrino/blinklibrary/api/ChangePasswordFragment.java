package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.ChangePassResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Utility;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Changes the password: the old one, and a new one of at least 8 characters typed twice, both sent
 * encoded as at login.
 */
public class ChangePasswordFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback {

    public EditText oldInput, newInput, confirmInput;
    public ApiRepository presenter;
    public KProgressHUD progressHud;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.viewScreen("Change Password");
        FbEvent.viewScreen("Change Password");
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        oldInput = view.findViewById(R.id.text_password_old);
        newInput = view.findViewById(R.id.text_password_new);
        confirmInput = view.findViewById(R.id.text_password_confirm);
        view.findViewById(R.id.btn_update).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        presenter = new ApiRepository();
        presenter.listener = this;
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) { getActivity().onBackPressed(); return; }
        Utility.hideSoftKeyboard(getActivity());
        String oldPassword = oldInput.getText().toString();
        String newPassword = newInput.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmInput.getText()))
            Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
        else if (newPassword.length() < 8)
            Toast.makeText(getActivity(), R.string.insufficient_password_length, Toast.LENGTH_SHORT).show();
        else if (!newPassword.equals(confirmInput.getText().toString()))
            Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
        else {
            String pwd = Utility.getEncodedValue(newPassword);
            String oldPwd = Utility.getEncodedValue(oldPassword);
            AddressApi service = ApiServiceProvider.getApiService();
            service.updatePassword(Utility.getAuthentication(service.updatePassword("", pwd, oldPwd).request()), pwd, oldPwd).enqueue(new ChangePasswordCallback(presenter));
            progressHud.show();
        }
    }

    @Override
    public void onResult(int result, Object r) {
        if (getActivity() == null) return;
        progressHud.dismiss();
        try {
            if (result == 7) {
                ChangePassResponse response = (ChangePassResponse) r;
                Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getMsg()), Toast.LENGTH_SHORT).show();
                if (response.getResponse().getStatus().equalsIgnoreCase("200")) getActivity().onBackPressed();
            } else if (result == 0) {
                Toast.makeText(getActivity(), (String) r, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
        }
    }
}
