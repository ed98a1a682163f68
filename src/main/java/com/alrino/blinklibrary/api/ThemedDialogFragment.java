package com.alrino.blinklibrary.api;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppCompatDialog themedDialog = new AppCompatDialog(getContext(), getTheme());
        return themedDialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Dialogs of any other type get the base class setup.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog themedDialog = (AppCompatDialog) dialog;
            // Styles 1 to 3 request window feature 1, and style 3 also adds window flags 24; any
            // other style leaves the dialog unchanged.
            switch (style) {
                case 1:
                case 2:
                    break;
                case 3:
                    dialog.getWindow().addFlags(24);
                    break;
                default:
                    return;
            }
            themedDialog.supportRequestWindowFeature(1);
            return;
        }
        super.setupDialog(dialog, style);
    }
}
