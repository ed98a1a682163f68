/*
 * Reads the typed card number, keeps its first six digits on the checkout screen, closes the
 * dialog and asks checkout to refresh the card discount.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Utility;

/**
 * Takes the first six digits of the card the user will pay with, to look up its card discount.
 */
public class CardDiscountSubmitListener implements View.OnClickListener {
    public final CheckoutFragment fragment;
    public final EditText numberInput;
    public final AlertDialog dialog;

    public CardDiscountSubmitListener(CheckoutFragment fragment, EditText numberInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.numberInput = numberInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every non-digit is removed first, so "4111 1111-11" becomes "4111111111".
        String number = numberInput.getText().toString().replaceAll("\\D", "");
        // With fewer than six digits the dialog stays open and only a toast is shown.
        if (number.length() < 6) {
            Toast.makeText(fragment.getActivity(), R.string.please_enter_complete_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example "4111111111" gives "411111". The BIN must be stored before
        // updateCardDiscount runs so that the call sees it.
        fragment.manualCardBin = number.substring(0, 6);
        Utility.hideSoftKeyboard(fragment.getActivity());
        dialog.dismiss();
        fragment.updateCardDiscount(true);
    }
}
