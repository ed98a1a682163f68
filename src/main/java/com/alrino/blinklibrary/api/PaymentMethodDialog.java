/*
 * Shows the offered payment methods in a list inside an AlertDialog with Cancel and Confirm
 * buttons, then reports the choice to its listener. Each call to show builds a new dialog and
 * stores it in alertDialog. A tap on either button dismisses that dialog and passes selectedOption
 * to the listener.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.payment.CardResponse;
import com.alrino.blinklibrary.utilities.Constant;

import java.util.ArrayList;

/**
 * Lets the user pick a payment method; card payers with saved cards go on to SavedCardsDialog.
 */
public class PaymentMethodDialog implements View.OnClickListener {

    /**
     * Implemented by the screen that opens the dialog; listener must be set before any button is
     * tapped.
     */
    public interface PaymentMethodListener {
        void onPaymentMethodSelected(boolean isCancelled, int type);

        void onSavedCardSelected(CardResponse.Data card);
    }

    public final Context context;
    public PaymentMethodListener listener;
    public AlertDialog alertDialog;
    /** NOT_SELECTED until a row is tapped. */
    public int selectedOption = Constant.NOT_SELECTED;

    public PaymentMethodDialog(Context context) {
        this.context = context;
    }

    public void show(ArrayList<Integer> options) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_payment_method, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(options);
        // The dialog is the adapter's click listener, so taps on rows report to this object.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
    }

    @Override
    public void onClick(View view) {
        // alertDialog is set only by show, which must run before any tap.
        alertDialog.dismiss();
        // Any view but Confirm, or Confirm with no row chosen, counts as cancelled; Confirm before
        // choosing gives (true, NOT_SELECTED).
        listener.onPaymentMethodSelected(view.getId() != R.id.btn_confirm || selectedOption == Constant.NOT_SELECTED, selectedOption);
    }
}
