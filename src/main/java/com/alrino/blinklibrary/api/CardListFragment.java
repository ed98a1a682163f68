/*
 * The screen binds five card fields and adds a formatting watcher to the number field. Continue
 * checks that every field is filled, then submitCard nests the card in the gateway's payer-data
 * request and enqueues it with this fragment as the callback. A successful reply marks the work
 * finished, leaves the screen and passes the session to the listener. onDestroy reports an empty,
 * failed session unless finished was set first.
 */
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
import com.alrino.blinklibrary.models.payment.PayerDataRequest;
import com.alrino.blinklibrary.models.payment.PayerDataResponse;
import com.alrino.blinklibrary.utilities.Utility;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes a new card for the card gateway: the card goes into a gateway session, whose id the
 * checkout then sends through 3-D Secure. Leaving without a session reports a failure.
 * ThirdPartyPaymentFragment keeps the form and sends the card elsewhere (submitCard).
 */
public class CardListFragment extends Fragment implements View.OnClickListener, Callback<PayerDataResponse> {

    public interface CardListListener {
        void onSessionResult(String sessionId, boolean isSuccess);
    }

    public CardListListener listener;
    public EditText nameField, numberField, monthField, yearField, cvvField;
    public KProgressHUD progressHud;
    /**
     * Set only by a successful gateway reply; it stops onDestroy from also reporting a failure.
     */
    public boolean finished = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        nameField = view.findViewById(R.id.editText_name);
        numberField = view.findViewById(R.id.editText_number);
        monthField = view.findViewById(R.id.editText_month);
        yearField = view.findViewById(R.id.editText_year);
        cvvField = view.findViewById(R.id.editText_cvv);
        numberField.addTextChangedListener(new CreditCardFormatTextWatcher(numberField));
        view.findViewById(R.id.btn_continue).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        // The indicator cannot be cancelled, so the user cannot dismiss it while the session call
        // is running.
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        return view;
    }

    @Override
    public void onDestroy() {
        // An empty session id with false tells the listener that the user left without a session.
        if (listener != null && !finished) listener.onSessionResult("", false);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            getActivity().onBackPressed();
            return;
        }
        // If any of the five fields is empty, only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(nameField.getText()) || TextUtils.isEmpty(numberField.getText()) || TextUtils.isEmpty(monthField.getText()) || TextUtils.isEmpty(yearField.getText()) || TextUtils.isEmpty(cvvField.getText())) {
            Toast.makeText(getContext(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        submitCard();
    }

    /**
     * Sends the card typed, all fields filled, to the gateway; the reply comes to onResponse.
     */
    public void submitCard() {
        PayerDataRequest.Expiry expiry = new PayerDataRequest.Expiry();
        expiry.setMonth(monthField.getText().toString());
        expiry.setYear(yearField.getText().toString());
        PayerDataRequest.Card card = new PayerDataRequest.Card();
        card.setExpiry(expiry);
        card.setNameOnCard(nameField.getText().toString());
        // Spaces are removed before sending, so "4111 1111 1111 1111" goes out as
        // "4111111111111111".
        card.setNumber(numberField.getText().toString().replace(" ", ""));
        card.setSecurityCode(cvvField.getText().toString());
        PayerDataRequest.Provided provided = new PayerDataRequest.Provided();
        provided.setCard(card);
        PayerDataRequest.SourceOfFunds sourceOfFunds = new PayerDataRequest.SourceOfFunds();
        sourceOfFunds.setProvided(provided);
        PayerDataRequest.Device device = new PayerDataRequest.Device();
        device.setBrowser("Android");
        PayerDataRequest request = new PayerDataRequest();
        request.setApiOperation("UPDATE_PAYER_DATA");
        request.setSourceOfFunds(sourceOfFunds);
        request.setDevice(device);

        progressHud.show();
        AddressApi service = ApiServiceProvider.getApiService();
        // The call is built twice: first with an empty authentication value so
        // Utility.getAuthentication can read the request, then again with the real value; only the
        // second call is enqueued.
        service.updateSession(Utility.getAuthentication(service.updateSession("", request).request()), request).enqueue(this);
    }

    @Override
    public void onResponse(Call<PayerDataResponse> call, Response<PayerDataResponse> response) {
        // Dismissed before the detached check so the indicator never stays up.
        progressHud.dismiss();
        // If the fragment is no longer attached, the reply is dropped.
        if (getActivity() == null) return;
        PayerDataResponse body = response.body();
        // The result is compared with "SUCCESS" ignoring case. A null body or any other result
        // counts as an invalid card, and the user stays on the form.
        if (body != null && "SUCCESS".equalsIgnoreCase(body.getResult())) {
            // Set before leaving, so the onDestroy that follows does not report a failure after
            // this success.
            finished = true;
            getActivity().onBackPressed();
            if (listener != null) listener.onSessionResult(body.getSession(), true);
        } else {
            Toast.makeText(getActivity(), R.string.invalid_card_detail, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayerDataResponse> call, Throwable t) {
        progressHud.dismiss();
        // A network failure keeps the form open so the user can try again.
        if (getActivity() != null) Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
    }
}
