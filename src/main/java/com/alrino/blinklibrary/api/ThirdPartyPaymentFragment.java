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
import com.alrino.blinklibrary.customs.CreditCardFormatTextWatcher;
import com.alrino.blinklibrary.models.TpDirectRequest;
import com.alrino.blinklibrary.models.TpDirectResponse;
import com.alrino.blinklibrary.utilities.Global;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import tech.cherri.tpdirect.api.TPDCard;

/**
 * Pays a placed order by card through TapPay: the card's prime is sent for the order
 * (ORDER_ID), with the payer's NAME, CONTACT and ADDRESS; leaving unpaid reports a cancel.
 */
public class ThirdPartyPaymentFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback {

    public interface ThirdPartyListener {
        void onAuthorizationToken(String result, String token);

        void onCancelled();
    }

    public ThirdPartyListener listener;
    public EditText nameField, numberField, monthField, yearField, cvvField;
    public KProgressHUD progressHud;
    public boolean finished = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        nameField = view.findViewById(R.id.editText_name);
        numberField = view.findViewById(R.id.editText_number);
        monthField = view.findViewById(R.id.editText_month);
        yearField = view.findViewById(R.id.editText_year);
        cvvField = view.findViewById(R.id.editText_cvv);
        nameField.setText(getArguments().getString("NAME"));
        numberField.addTextChangedListener(new CreditCardFormatTextWatcher(numberField));
        view.findViewById(R.id.btn_continue).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        return view;
    }

    @Override
    public void onDestroy() {
        if (listener != null && !finished) listener.onCancelled();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            getActivity().onBackPressed();
            return;
        }
        if (TextUtils.isEmpty(nameField.getText()) || TextUtils.isEmpty(numberField.getText()) || TextUtils.isEmpty(monthField.getText()) || TextUtils.isEmpty(yearField.getText()) || TextUtils.isEmpty(cvvField.getText())) {
            Toast.makeText(getContext(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        progressHud.show();
        new TPDCard(getContext(), new StringBuffer(numberField.getText().toString().replace(" ", "")), new StringBuffer(monthField.getText()), new StringBuffer(yearField.getText()), new StringBuffer(cvvField.getText()))
                .onSuccessCallback((prime, cardInfo) -> {
                    TpDirectRequest request = new TpDirectRequest();
                    request.setPrime(prime);
                    TpDirectRequest.Cardholder cardholder = new TpDirectRequest.Cardholder();
                    cardholder.setName(nameField.getText().toString());
                    cardholder.setPhone_number(getArguments().getString("CONTACT"));
                    cardholder.setEmail(Global.EMAIL);
                    cardholder.setAddress(getArguments().getString("ADDRESS"));
                    request.setCardholder(cardholder);
                    ApiRepository repository = new ApiRepository();
                    repository.listener = this;
                    repository.sendTpDirect(request, getArguments().getString("ORDER_ID"));
                })
                .onFailureCallback((status, message) -> {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                })
                .createToken("UNKNOWN");
    }

    @Override
    public void onResult(int requestCode, Object response) {
        progressHud.dismiss();
        if (getActivity() == null) return;
        if (requestCode == 80 && ((TpDirectResponse) response).getStatus().equalsIgnoreCase("0")) {
            TpDirectResponse tpDirectResponse = (TpDirectResponse) response;
            finished = true;
            getActivity().onBackPressed();
            if (listener != null) listener.onAuthorizationToken(new Gson().toJson(tpDirectResponse), tpDirectResponse.getBank_transaction_id());
        } else {
            Toast.makeText(getActivity(), requestCode == 80 ? ((TpDirectResponse) response).getMsg() : String.valueOf(response), Toast.LENGTH_LONG).show();
        }
    }
}
