/*
 * Compares an EditText's current text with a string, ignoring case; a null string gives false.
 */
package com.alrino.blinklibrary.api;

import android.widget.EditText;

public final class EditTextUtils {

    public static boolean textEqualsIgnoreCase(final EditText editText, final String string) {
        return editText.getText().toString().equalsIgnoreCase(string);
    }

}
