package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The photo source dialog of the sign-up screen; its buttons report 0 (gallery), 1 (video) or
 * 2 (camera) to the callback.
 */
public class OptionsDialog {

    public interface DialogCallback {
        void onImageSourceSelected(int whichSelected);
    }

    public final Context context;
    /**
     * Both stay null until the caller assigns them; the constructor keeps only the context.
     */
    public AlertDialog dialog;
    public DialogCallback callback;

    public OptionsDialog(Context context) {
        this.context = context;
    }
}
