package com.alrino.blinklibrary.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class TintToggleButton extends ToggleButton {
    public TintToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyleToggle);
        // The theme is checked before the helper loads the same attributes and default style that
        // were passed to the superclass.
        ThemeChecker.checkAppCompatTheme(this, getContext());
        new androidx.appcompat.widget.c(this).e(attrs, android.R.attr.buttonStyleToggle);
    }
}
