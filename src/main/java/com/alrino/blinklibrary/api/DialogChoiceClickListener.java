package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * Click handler that reports choice 2 to the options dialog's callback, then closes the dialog.
 */
public class DialogChoiceClickListener implements View.OnClickListener{

    public final OptionsDialog host;

    public DialogChoiceClickListener(OptionsDialog host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The callback is optional, but the dialog is dismissed either way.
        if(host.callback != null)
            host.callback.onImageSourceSelected(2);
        host.dialog.dismiss();
    }
}
