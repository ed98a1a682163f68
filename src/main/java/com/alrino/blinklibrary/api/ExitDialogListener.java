package com.alrino.blinklibrary.api;

import android.content.DialogInterface;

import com.alrino.blinklibrary.activities.MainActivity;

/**
 * "Yes" of the exit dialog: closes the whole task; finishing only the home screen would make the
 * splash screen under it open the login.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Activities are finished, but the process is not ended.
        activity.finishAffinity();
    }
}
