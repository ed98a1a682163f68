/*
 * Closes the forgot-password dialog: it hides the keyboard first, then dismisses both the dialog
 * and the login screen's progress indicator.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

import com.alrino.blinklibrary.utilities.Utility;

/**
 * Cancel of the login screen's forgot-password dialog.
 */
public class CancelDialogListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public CancelDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Utility.hideSoftKeyboard(fragment.getActivity());
        fragment.forgotDialog.dismiss();
        fragment.progressHud.dismiss();
    }
}
