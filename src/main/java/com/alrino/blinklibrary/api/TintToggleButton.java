package com.alrino.blinklibrary.api;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.ThemeUtils;

public class TintToggleButton extends AppCompatToggleButton {
    public TintToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyleToggle);
        // The superclass has loaded its text helper with the same attributes and default style.
        ThemeUtils.checkAppCompatTheme(this, getContext());
    }
}
