package com.alrino.blinklibrary.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box that can be set with or without its animation.
 */
public class SmoothCheckBox extends CheckBox {

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        // Skips the drawable's transition, so the new state shows at once.
        if (!animate) jumpDrawablesToCurrentState();
    }
}
