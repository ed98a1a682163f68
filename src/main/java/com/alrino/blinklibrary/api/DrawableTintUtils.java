package com.alrino.blinklibrary.api;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Tints drawables from a TintInfo. One shared instance serves every view.
 */
public final class DrawableTintUtils {

    public static DrawableTintUtils instance;

    /**
     * The method is synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DrawableTintUtils get() {
        if (instance == null) {
            instance = new DrawableTintUtils();
        }
        return instance;
    }

    /**
     * The tint a drawable resource brings with it; this app's resources bring none, so null.
     */
    public ColorStateList getTintList(Context context, int resId) {
        return null;
    }

    /**
     * Filters the drawable with the tint list's colour for the given state, in the tint mode
     * (SRC_IN when none is set). A TintInfo with neither part set clears the filter.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.hasTintList || tint.hasTintMode) {
            ColorStateList tintList = tint.hasTintList ? tint.tintList : null;
            // SRC_IN is used both when no mode is set and when the set mode is null.
            PorterDuff.Mode tintMode = tint.hasTintMode && tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            // A mode without a tint list sets a null filter, which removes any existing filter.
            drawable.setColorFilter(tintList == null ? null
                    : new PorterDuffColorFilter(tintList.getColorForState(state, Color.TRANSPARENT), tintMode));
        } else {
            drawable.clearColorFilter();
        }
    }
}
