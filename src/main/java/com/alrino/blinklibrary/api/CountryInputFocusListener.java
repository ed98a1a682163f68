/*
 * When the country input gains focus, this performs a click on it and hides the soft keyboard
 * using the focused view's window token; losing focus does nothing.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.checkout.android_sdk.Input.CountryInput;

public class CountryInputFocusListener implements View.OnFocusChangeListener {
    public final CountryInput input;

    public CountryInputFocusListener(CountryInput input) {
        this.input = input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.input.performClick();
            InputMethodManager imm = (InputMethodManager) this.input.k.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
