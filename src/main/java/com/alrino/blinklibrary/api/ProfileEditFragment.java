/*
 * Lets a signed-in user change their email, phone number, or both. Update validates the inputs;
 * with a phone number it first requests an SMS code and waits for REQUEST_SEND_SMS, which opens a
 * code dialog whose submit calls presenter.updateDetails, while an email-only change calls
 * updateDetails at once with empty phone and code. The REQUEST_UPDATE_DETAIL reply rewrites the
 * stored login data with the filled fields, broadcasts UPDATE_DETAIL and goes back, or broadcasts
 * PUSH_LOGOUT if no login data is stored. Replies arrive in onResult by request code, which
 * dismisses the shared progressHud at the end.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.UpdateDetailResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.login.SendSmsResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ProfileEditFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback {

    public ApiRepository presenter;
    public EditText phoneInput, emailInput;
    public KProgressHUD progressHud;
    public AlertDialog codeDialog;
    public CountryCodePicker countryPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Analytics.viewScreen("Profile Edit");
        FbEvent.viewScreen("Profile Edit");

        View view;
        view = inflater.inflate(R.layout.fragment_detail_edit, container, false);

        // The presenter reports back to this fragment through onResult.
        presenter = new ApiRepository();
        presenter.listener = this;

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        TextView emailText, phoneText;
        View update;

        emailText = view.findViewById(R.id.text_email);
        phoneText = view.findViewById(R.id.text_phone);
        emailInput = view.findViewById(R.id.text_email_new);
        phoneInput = view.findViewById(R.id.text_phone_new);
        countryPicker = view.findViewById(R.id.countryCodeHolder);

        // The current values come from Global and are shown beside the new-value inputs.
        emailText.setText(Global.EMAIL);
        phoneText.setText(Global.CONTACT_NUM);

        // Binding phoneInput to the picker lets getFullNumber and isValidFullNumber combine the
        // selected country code with the typed digits.
        countryPicker.registerCarrierNumberEditText(phoneInput);
        countryPicker.setNumberAutoFormattingEnabled(true);
        countryPicker.detectNetworkCountry(true);
        countryPicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(this));

        update = view.findViewById(R.id.btn_update);
        update.setOnClickListener(this);
        return view;
    }

    public void showPhoneVerificationDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_verification, null);

        TextView submit, cancel, noteText;
        final TextView codeText;

        submit = dialogView.findViewById(R.id.btn_submit);
        cancel = dialogView.findViewById(R.id.btn_cancel);
        noteText = dialogView.findViewById(R.id.text_note);

        // The note shows the new number when one was typed, else the stored Global.CONTACT_NUM.
        String contactNum = Global.CONTACT_NUM;

        if (!TextUtils.isEmpty(phoneInput.getText()))
            contactNum = countryPicker.getFullNumber();

        noteText.setText(getString(R.string.we_just_sent_you_a_code_via_sms_on) + " " + contactNum + ". " + getString(R.string.enter_it_to_verify_your_detail));
        codeText = dialogView.findViewById(R.id.text_code);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (codeText.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
                else {

                    String code = codeText.getText().toString();

                    String is_social = "0";
                    // is_social is 1 when a social id is stored, else 0.
                    if (!TextUtils.isEmpty(Global.SOCIAL_ID)) is_social = "1";

                    Utility.hideSoftKeyboard(getActivity());
                    // The dialog closes before the request is sent, and the hud covers the wait.
                    codeDialog.dismiss();

                    progressHud.show();

                    // The stored number is sent unless a new one was typed, which gets a leading
                    // plus; for example a full number of 15550001111 is sent as +15550001111.
                    String phone = Global.CONTACT_NUM;

                    if (!TextUtils.isEmpty(phoneInput.getText()))
                        phone = "+" + countryPicker.getFullNumber();

                    presenter.updateDetails(is_social, emailInput.getText().toString(), phone, code);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideSoftKeyboard(getActivity());
                // Cancel closes the dialog and dismisses the hud without sending the update.
                codeDialog.dismiss();
                progressHud.dismiss();
            }
        });

        codeDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(false)
                .create();

        codeDialog.show();
    }

    @Override
    public void onClick(View view) {

        // The keyboard is hidden for any click, before the id is checked.
        Utility.hideSoftKeyboard(getActivity());

        if (view.getId() == R.id.btn_update) {
            // At least one field must be filled; each filled field is then validated on its own,
            // the phone through the picker and the email through Patterns.EMAIL_ADDRESS.
            if (EditTextUtils.textEqualsIgnoreCase(phoneInput, "") && EditTextUtils.textEqualsIgnoreCase(emailInput, ""))
                Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            else if (!TextUtils.isEmpty(phoneInput.getText()) && !countryPicker.isValidFullNumber())
                Toast.makeText(getActivity(), R.string.please_enter_correct_phone_number, Toast.LENGTH_SHORT).show();
            else if (!TextUtils.isEmpty(emailInput.getText()) && !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches())
                Toast.makeText(getActivity(), R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
            else {
                progressHud.show();
                // A typed phone number takes the SMS path even when an email is also typed; the
                // email is then sent later with the verified code.
                if (!TextUtils.isEmpty(phoneInput.getText())) {
                    // The OTP request gets the number with any plus removed, whereas updateDetails
                    // and the stored data get one prefixed.
                    String phone = countryPicker.getFullNumber().replace("+", "");
                    AddressApi service = ApiServiceProvider.getApiService();
                    // The authentication value is computed from the request built without it
                    service.sendSmsOtp(Utility.getAuthentication(service.sendSmsOtp("", phone).request()), phone)
                            .enqueue(new SmsCallback(presenter));
                } else {

                    String is_social = "0";
                    if (!TextUtils.isEmpty(Global.SOCIAL_ID)) is_social = "1";

                    // Without a new phone, the email is saved at once with empty phone and code
                    // arguments.
                    presenter.updateDetails(is_social, emailInput.getText().toString(), "", "");
                }
            }
        }
    }

    @Override
    public void onResult(int requestCode, Object data) {
        // Replies can arrive after the fragment is detached; this early return avoids using a null
        // activity.
        if (getActivity() == null)
            return;

        switch (requestCode) {
            case Constant.REQUEST_FAILED:
                try {
                    Toast.makeText(getActivity(), (String) data, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            case Constant.REQUEST_UPDATE_DETAIL:
                try {
                    UpdateDetailResponse response = (UpdateDetailResponse) data;
                    // The server message is shown for every status, passed through
                    // Utility.getCurrentLanguageValue.
                    Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getMsg()), Toast.LENGTH_SHORT).show();

                    if (response.getResponse().getStatus().equalsIgnoreCase("200")) {
                        LoginResponse.Data responseData = Utility.getLoggedInData(getActivity());

                        // With no stored login data a PUSH_LOGOUT local broadcast is sent, and the
                        // hud is dismissed here because of the early return.
                        if (responseData == null) {
                            progressHud.dismiss();
                            LocalBroadcastManager.getInstance(MyApplication.instance)
                                    .sendBroadcast(new Intent("PUSH_LOGOUT"));
                            return;
                        }

                        // Only fields the user filled overwrite the stored values; the phone is
                        // stored with a leading plus, matching what updateDetails was sent.
                        if (!TextUtils.isEmpty(emailInput.getText()))
                            responseData.setEmail(emailInput.getText().toString());

                        if (!TextUtils.isEmpty(phoneInput.getText()))
                            responseData.setPhone("+" + countryPicker.getFullNumber());

                        Utility.initSignInParam(getActivity(), responseData);

                        // The UPDATE_DETAIL local broadcast goes out after the new data is stored,
                        // then the screen closes through onBackPressed.
                        LocalBroadcastManager.getInstance(MyApplication.instance).sendBroadcast(new Intent("UPDATE_DETAIL"));
                        getActivity().onBackPressed();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;

            case Constant.REQUEST_SEND_SMS:
                try {
                    SendSmsResponse response = (SendSmsResponse) data;

                    // A non-200 reply shows the server's detail text and skips the dialog; either
                    // way the hud is dismissed below.
                    if (!response.getResponse().getStatus().equalsIgnoreCase("200")) {
                        Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getData().getDetails()), Toast.LENGTH_LONG).show();
                        break;
                    }

                    showPhoneVerificationDialog();

                } catch (Exception ex) {
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Reached by every case that breaks, including the failed SMS request.
        progressHud.dismiss();
    }
}
