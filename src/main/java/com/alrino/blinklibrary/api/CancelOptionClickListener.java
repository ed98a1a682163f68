package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * Closes the photo source dialog without a choice.
 */
public class CancelOptionClickListener implements View.OnClickListener {

    public final OptionsDialog dialog;

    public CancelOptionClickListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; no option is chosen and nothing else is told.
        dialog.dialog.dismiss();
    }
}
