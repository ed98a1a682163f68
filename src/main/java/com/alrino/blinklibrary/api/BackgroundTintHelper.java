/*
 * Keeps the tint state for one view's background and reapplies it to the background drawable
 * whenever that state changes. It holds two TintInfo records. The internal one comes from the
 * background resource through DrawableTintUtils.getTintList, and the support one is set by the
 * setSupportBackgroundTint methods. loadFromAttributes reads the background, backgroundTint and
 * backgroundTintMode attributes. The setters and clearBackgroundTint update a record and then call
 * applySupportBackgroundTint, which picks the record that is drawn.
 */
package com.alrino.blinklibrary.api;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import com.alrino.blinklibrary.R;

public class BackgroundTintHelper {
    /**
     * -1 means no background resource id is known; clearBackgroundTint sets it back to -1.
     */
    public int backgroundResId = -1;
    public TintInfo backgroundTintInfo;
    public final DrawableTintUtils tintManager;
    /**
     * Scratch record reused by applySupportBackgroundTint so a pass does not allocate each time;
     * it carries nothing between calls because its fields are reset first.
     */
    public TintInfo tmpInfo;
    public TintInfo supportBackgroundTintInfo;
    public final View view;

    public BackgroundTintHelper(View view) {
        this.view = view;
        tintManager  = DrawableTintUtils.get();
    }

    /**
     * Picks the tint in this order. When an internal tint exists and the view reports its own
     * background tint list or mode, those values are drawn and the method returns. Otherwise the
     * support record is used, and failing that the internal one. With no background drawable
     * nothing happens.
     */
    public void applySupportBackgroundTint() {
        ColorStateList tint;
        Drawable background = this.view.getBackground();
        if (background != null) {
            boolean applied = false;
            TintInfo tintInfo = this.backgroundTintInfo;
            if (tintInfo != null) {
                if (this.tmpInfo == null) {
                    this.tmpInfo = new TintInfo();
                }
                TintInfo tmp = this.tmpInfo;
                // Clearing the previous call's values stops a list or mode the view no longer
                // reports from being applied again.
                tmp.tintList = null;
                tmp.hasTintList = false;
                tmp.tintMode = null;
                tmp.hasTintMode = false;
                tint = this.view.getBackgroundTintList();
                if (tint != null) {
                    tmp.hasTintList = true;
                    tmp.tintList = tint;
                }
                PorterDuff.Mode tintMode = this.view.getBackgroundTintMode();
                if (tintMode != null) {
                    tmp.hasTintMode = true;
                    tmp.tintMode = tintMode;
                }
                if (tmp.hasTintList || tmp.hasTintMode) {
                    DrawableTintUtils.tintDrawable(background, tmp, this.view.getDrawableState());
                    applied = true;
                }
                if (applied) {
                    return;
                }
            }
            TintInfo supportInfo = this.supportBackgroundTintInfo;
            if (supportInfo != null) {
                DrawableTintUtils.tintDrawable(background, supportInfo, this.view.getDrawableState());
            } else {
                TintInfo internalInfo = this.backgroundTintInfo;
                if (internalInfo != null) {
                    DrawableTintUtils.tintDrawable(background, internalInfo, this.view.getDrawableState());
                }
            }
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        TintInfo tintInfo = this.supportBackgroundTintInfo;
        if (tintInfo != null) {
            return tintInfo.tintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        TintInfo tintInfo = this.supportBackgroundTintInfo;
        if (tintInfo != null) {
            return tintInfo.tintMode;
        }
        return null;
    }

    /**
     * Reads the view's styled attributes. A background resource id is looked up in the tint
     * manager, and any tint list found becomes the internal tint. Explicit backgroundTint and
     * backgroundTintMode values go straight to the view's own setters.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(this.view.getContext(), attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        // Stores the attribute source data on the view for ViewCompat's attribute inspection; it
        // does not affect tinting.
        ViewCompat.saveAttributeDataForStyleable(this.view, this.view.getContext(), R.styleable.ViewBackgroundHelper, attrs, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            if (attributes.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
                this.backgroundResId = attributes.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
                ColorStateList tintList = this.tintManager.getTintList(this.view.getContext(), this.backgroundResId);
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                this.view.setBackgroundTintList(attributes.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                // parseTintMode maps the stored enum int to a PorterDuff.Mode and returns the
                // given fallback, null, for values it does not know, such as the -1 default.
                this.view.setBackgroundTintMode(DrawableUtils.parseTintMode(attributes.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws, so attributes
            // must not be touched after this point.
            attributes.getWrappedTypeArray().recycle();
        }
    }

    public void clearBackgroundTint() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        DrawableTintUtils manager = this.tintManager;
        // A null tint manager leaves no internal tint, so only the support tint can apply.
        setInternalBackgroundTint(manager != null ? manager.getTintList(this.view.getContext(), resId) : null);
        applySupportBackgroundTint();
    }

    /**
     * A null list drops the internal record entirely, which makes applySupportBackgroundTint skip
     * the branch that prefers the view's own tint.
     */
    public void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (this.backgroundTintInfo == null) {
                this.backgroundTintInfo = new TintInfo();
            }
            TintInfo info = this.backgroundTintInfo;
            info.tintList = tintList;
            info.hasTintList = true;
        } else {
            this.backgroundTintInfo = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * Only the list changes: a mode set earlier stays in the record, and a null list still sets
     * hasTintList to true.
     */
    public void setSupportBackgroundTintList(ColorStateList tintList) {
        if (this.supportBackgroundTintInfo == null) {
            this.supportBackgroundTintInfo = new TintInfo();
        }
        TintInfo info = this.supportBackgroundTintInfo;
        info.tintList = tintList;
        info.hasTintList = true;
        applySupportBackgroundTint();
    }

    /**
     * Only the mode changes, so a list set earlier is kept; a null mode still sets hasTintMode to
     * true.
     */
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.supportBackgroundTintInfo == null) {
            this.supportBackgroundTintInfo = new TintInfo();
        }
        TintInfo info = this.supportBackgroundTintInfo;
        info.tintMode = tintMode;
        info.hasTintMode = true;
        applySupportBackgroundTint();
    }
}
