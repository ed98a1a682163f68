package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.view.View;

import com.alrino.blinklibrary.utilities.Utility;

/*CLICK LISTENER THAT SKIPS THE CARD DISCOUNT: CLEARS THE CARD BIN, CLOSES THE BIN DIALOG AND ASKS TO PLACE THE ORDER*/
public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CheckoutFragment fragment;

    public DialogDismissClickListener(CheckoutFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Clears the card BIN before closing the BIN dialog, so the order goes ahead without a card
        // discount.
        fragment.manualCardBin = "";
        dialog.dismiss();
        Utility.hideSoftKeyboard(fragment.getActivity());
        // Hides the checkout's progress indicator and asks the user to confirm the order.
        fragment.progressHud.dismiss();
        fragment.confirmPlaceOrder();
    }
}
