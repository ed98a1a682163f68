/*
 * Reuses CardListFragment's card form and progress indicator to pay one order. submitCard turns
 * the typed card into a TapPay prime, then sends it with the cardholder details through
 * ApiRepository.sendTpDirect. onResult closes the screen and reports the payment on a status of
 * "0", and onDestroy reports a cancel if the screen goes before that. The order id, contact and
 * address come from the fragment arguments, and the e-mail from Global.EMAIL.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.TpDirectRequest;
import com.alrino.blinklibrary.models.TpDirectResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.google.gson.Gson;

import tech.cherri.tpdirect.api.TPDCard;

/**
 * Pays a placed order by card through TapPay: the card's prime is sent for the order
 * (ORDER_ID), with the payer's NAME, CONTACT and ADDRESS; leaving unpaid reports a cancel.
 */
public class ThirdPartyPaymentFragment extends CardListFragment implements ApiRepository.ResultCallback {

    public interface ThirdPartyListener {
        /**
         * Gets the whole TapPay reply as JSON, together with its bank transaction id.
         */
        void onAuthorizationToken(String result, String token);

        /**
         * Called when the screen is destroyed without a successful payment.
         */
        void onCancelled();
    }

    /**
     * Hides the card form's own listener, which stays null here.
     */
    public ThirdPartyListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The name field is prefilled from the NAME argument; the payer can still edit it, and the
        // edited value is the one sent.
        nameField.setText(getArguments().getString("NAME"));
        return view;
    }

    @Override
    public void onDestroy() {
        if (listener != null && !finished) listener.onCancelled();
        super.onDestroy();
    }

    @Override
    public void submitCard() {
        progressHud.show();
        // Spaces are removed from the number, so a number typed as "4242 4242 4242 4242" goes to
        // TapPay as sixteen digits.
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
                    // A card that TapPay refuses never reaches the server; the indicator is closed
                    // and TapPay's message is shown.
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                })
                .createToken("UNKNOWN");
    }

    @Override
    public void onResult(int requestCode, Object response) {
        progressHud.dismiss();
        if (getActivity() == null) return;
        // The cast happens only after the request code matches, and only a status of "0" counts as
        // paid.
        if (requestCode == Constant.REQUEST_TPDIRECT && ((TpDirectResponse) response).getStatus().equalsIgnoreCase("0")) {
            TpDirectResponse tpDirectResponse = (TpDirectResponse) response;
            // Set before leaving the screen, so the onDestroy that may follow does not also report
            // a cancel.
            finished = true;
            getActivity().onBackPressed();
            if (listener != null) listener.onAuthorizationToken(new Gson().toJson(tpDirectResponse), tpDirectResponse.getBank_transaction_id());
        } else {
            Toast.makeText(getActivity(), requestCode == Constant.REQUEST_TPDIRECT ? ((TpDirectResponse) response).getMsg() : String.valueOf(response), Toast.LENGTH_LONG).show();
        }
    }
}
