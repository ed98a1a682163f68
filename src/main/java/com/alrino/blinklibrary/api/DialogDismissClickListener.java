package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.view.View;

import com.alrino.blinklibrary.utilities.Utility;

/*CLICK LISTENER THAT CLEARS INPUT, DISMISSES DIALOGS AND REFRESHES CHECKOUT*/
public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CheckoutFragment fragment;

    public DialogDismissClickListener(CheckoutFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Clears the pending input before closing both dialogs, so the refreshed checkout does not
        // see stale input.
        fragment.manualCardBin = "";
        dialog.dismiss();
        Utility.hideSoftKeyboard(fragment.getActivity());
        // Closes the fragment's own dialog as well as the one passed to this listener.
        fragment.progressHud.dismiss();
        fragment.confirmPlaceOrder();
    }
}
