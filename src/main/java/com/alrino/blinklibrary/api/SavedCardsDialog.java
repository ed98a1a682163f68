package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.payment.CardResponse;

/**
 * The saved cards shown in place of the payment method dialog; the confirmed card (null for
 * another card) goes to that dialog's listener.
 */
public class SavedCardsDialog implements View.OnClickListener, PaymentCardAdapter.OnCardSelectedListener {

    public final Context context;
    public PaymentMethodDialog paymentMethodDialog;
    public AlertDialog alertDialog;
    /**
     * Only a card pick sets this flag.
     */
    public boolean cardChosen = false;
    public CardResponse.Data card;

    public SavedCardsDialog(Context context) {
        this.context = context;
    }

    @Override
    public void onCardSelected(CardResponse.Data card) {
        this.card = card;
        cardChosen = true;
    }

    @Override
    public void onClick(View view) {
        // Every button closes the dialog first, so cancel needs no path of its own.
        alertDialog.dismiss();
        // Confirming before any card is picked closes the dialog without telling the listener.
        if (view.getId() == R.id.btn_confirm && cardChosen) {
            // paymentMethodDialog must be set before any click, or this throws.
            paymentMethodDialog.listener.onSavedCardSelected(card);
        }
    }
}
