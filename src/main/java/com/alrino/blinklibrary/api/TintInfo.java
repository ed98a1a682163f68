package com.alrino.blinklibrary.api;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A tint list and mode, each with a flag telling whether it was set.
 */
public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * The flags let a null list or mode count as set.
     */
    public boolean hasTintList;
    public boolean hasTintMode;
}
