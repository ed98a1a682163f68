/*
 * Click handler for the wallet-number dialog: it rejects the pending order through the checkout
 * fragment's repository with a fixed reason, hides the soft keyboard, then closes both the dialog
 * and the fragment's progress HUD.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.view.View;

import com.alrino.blinklibrary.utilities.Utility;

public class WalletNumberClickListener implements View.OnClickListener {
    public final CheckoutFragment fragment;
    public final String orderId;
    public final AlertDialog dialog;

    public WalletNumberClickListener(CheckoutFragment fragment, String orderId, AlertDialog dialog) {

        this.fragment = fragment;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.repository.rejectOrder(orderId, "Rejected by user on enter wallet number dialog.");
        Utility.hideSoftKeyboard(fragment.getActivity());
        dialog.dismiss();
        fragment.progressHud.dismiss();
    }
}
