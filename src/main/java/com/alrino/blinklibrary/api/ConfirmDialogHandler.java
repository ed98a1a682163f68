package com.alrino.blinklibrary.api;

/**
 * Whoever asked for a confirmation; any button of its dialog confirms.
 */
public interface ConfirmDialogHandler {

    void onConfirm();

    /**
     * The pressed button is not looked at. The owner must not be null.
     */
    static void handleDialogClick(ConfirmDialogHandler owner) {
        owner.onConfirm();
    }
}
