/*
 * Sends a click on any dialog button to ConfirmDialogHandler.handleDialogClick; the dialog and
 * button index are ignored, so every button acts the same.
 */
package com.alrino.blinklibrary.api;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogHandler owner;

    public DialogClickListener(ConfirmDialogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfirmDialogHandler.handleDialogClick(this.owner);
    }
}
