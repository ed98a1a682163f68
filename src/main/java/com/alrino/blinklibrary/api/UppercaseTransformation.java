/*
 * Shows text in uppercase, using the locale of the context's configuration as captured once in the
 * constructor, so a later locale change does not affect an existing instance; the underlying text
 * itself is left as typed.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class UppercaseTransformation implements TransformationMethod {
    public Locale locale;

    public UppercaseTransformation(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Null text stays null. The conversion follows the captured locale's rules, so letters
        // such as i may map differently under, for example, Turkish.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
    }

}
