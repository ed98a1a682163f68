/*
 * Click handler that first reports selection value 0 to the dialog's callback, when one is set,
 * and then dismisses the held dialog.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final OptionsDialog dialog;

    public DismissClickListener(final OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onImageSourceSelected(0);
        }
        dialog.dialog.dismiss();
    }
}
