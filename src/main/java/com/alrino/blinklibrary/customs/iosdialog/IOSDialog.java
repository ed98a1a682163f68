/*
 * A thin builder over the androidx AlertDialog.Builder. Each setter forwards its value and returns
 * the same Builder so that calls chain, and show builds the dialog and displays it in one step.
 */
package com.alrino.blinklibrary.customs.iosdialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: a title, a message and up to two buttons, built like AlertDialog.
 */
public class IOSDialog {

    public static class Builder {

        /**
         * Holds every setting until show; no dialog exists before then.
         */
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * The int overloads take string resource ids, and the String overloads take literal text.
         */
        public Builder setTitle(int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(int message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * With false, back presses and outside taps do not close the dialog, so one of its buttons
         * must.
         */
        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /**
         * Returns the dialog that is shown, so the caller can dismiss it later.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
