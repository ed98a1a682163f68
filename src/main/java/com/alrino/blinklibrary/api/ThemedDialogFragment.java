package com.alrino.blinklibrary.api;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Dialogs of any other type get the base class setup.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog themedDialog = (AppCompatDialog) dialog;
            // The no-title, no-frame and no-input styles ask for no title, and no-input also makes
            // the window neither focusable nor touchable; any other style leaves the dialog as is.
            switch (style) {
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    break;
                case STYLE_NO_INPUT:
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    break;
                default:
                    return;
            }
            themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            return;
        }
        super.setupDialog(dialog, style);
    }
}
