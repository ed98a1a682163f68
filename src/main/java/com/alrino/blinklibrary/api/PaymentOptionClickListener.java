/*
 * Handles a tap on one payment option row. It moves the single visible check icon to this row and,
 * when the adapter has a listener, records the chosen option on the PaymentMethodDialog. For a
 * credit card with saved cards, it instead replaces that dialog with a list of the saved cards.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;

public class PaymentOptionClickListener implements View.OnClickListener {

    public final PaymentOptionAdapter host;
    /**
     * Row position captured when the listener was created; it indexes host.options at click time.
     */
    public final int position;
    public final PaymentOptionAdapter.ViewHolder holder;

    public PaymentOptionClickListener(PaymentOptionAdapter host, PaymentOptionAdapter.ViewHolder holder, int position) {
        this.host = host;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only one check icon is visible across the rows, because the adapter keeps the selected
        // one.
        if (host.selectedIcon != null) {
            host.selectedIcon.setVisibility(View.GONE);
        }
        // The adapter holds the one visible icon, and this row's icon becomes it.
        host.selectedIcon = holder.checkIcon;
        host.selectedIcon.setVisibility(View.VISIBLE);

        if (host.listener != null) {
            int option = host.options.get(position);
            // The listener must be a PaymentMethodDialog; any other type throws
            // ClassCastException.
            PaymentMethodDialog dialog = (PaymentMethodDialog) host.listener;
            // The credit card option opens the saved cards list, but only when at least one card is cached;
            // with an empty list it is stored like any other option.
            if (option == Constant.CREDIT_CARD) {
                if (Global.CARD_LIST.size() > 0) {
                    // Replace the payment method dialog with the list of saved cards
                    SavedCardsDialog savedCardsDialog = new SavedCardsDialog(dialog.context);
                    // The new dialog keeps a reference to the payment method dialog, which is
                    // dismissed just below.
                    savedCardsDialog.paymentMethodDialog = dialog;
                    dialog.alertDialog.dismiss();
                    // The payment method layout is reused, with its title changed and a card list
                    // in its RecyclerView.
                    View dialogView = LayoutInflater.from(savedCardsDialog.context).inflate(R.layout.dialog_payment_method, null);
                    Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
                    Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
                    ((TextView) dialogView.findViewById(R.id.text_option)).setText("SAVED CARDS");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(savedCardsDialog.context, LinearLayoutManager.VERTICAL, false);
                    RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter works on the shared Global.CARD_LIST, and the saved cards dialog
                    // receives card taps and both button clicks.
                    PaymentCardAdapter adapter = new PaymentCardAdapter(Global.CARD_LIST);
                    adapter.listener = savedCardsDialog;
                    recyclerView.setAdapter(adapter);
                    cancelButton.setOnClickListener(savedCardsDialog);
                    confirmButton.setOnClickListener(savedCardsDialog);
                    savedCardsDialog.alertDialog = new AlertDialog.Builder(savedCardsDialog.context).setView(dialogView).create();
                    savedCardsDialog.alertDialog.show();
                } else {
                    // With no cached cards the credit card option is recorded directly, while the
                    // saved cards path above leaves selectedOption untouched.
                    dialog.selectedOption = option;
                }
            } else {
                dialog.selectedOption = option;
            }
        }
    }
}
