/*
 * On click, hides the soft keyboard for the owning fragment's activity, then dismisses the owner's
 * dialog and its progress indicator, reading both fields at click time.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

import com.alrino.blinklibrary.utilities.Utility;

public class DismissDialogClickListener implements View.OnClickListener {
    public final EmailDialogFragment owner;

    public DismissDialogClickListener(EmailDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Utility.hideSoftKeyboard(this.owner.getActivity());
        this.owner.forgotPasswordDialog.dismiss();
        this.owner.progressHud.dismiss();
    }
}
