/*
 * Applies AppCompat-style image attributes and tint to a wrapped ImageView. loadFromAttributes
 * reads srcCompat, tint and tintMode from a layout and passes the tint and mode to the ImageView's
 * own setters. The helper's tint setters store list and mode in a TintInfo created on first use,
 * then call applySupportImageTint, as setImageResource does after swapping the drawable.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import com.alrino.blinklibrary.R;

public class ImageViewHelper {

    public final ImageView imageView;
    public TintInfo tintInfo;

    public ImageViewHelper(ImageView view) {
        imageView = view;
    }

    /**
     * Does nothing until both a drawable and a TintInfo exist. The view's current drawable state
     * is passed in so a state list picks its color.
     */
    public void applySupportImageTint() {
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            if (tintInfo != null) {
                DrawableTintUtils.tintDrawable(drawable, tintInfo, imageView.getDrawableState());
            }
        }
    }

    /**
     * The styled attributes are obtained with defStyleRes 0. They are recycled in the finally
     * block even if reading one throws.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = imageView.getContext();
        final TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.AppCompatImageView, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), R.styleable.AppCompatImageView, attrs, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            // srcCompat is used only when the view has no drawable yet, so an existing drawable is
            // kept. A resource id of -1 means the attribute is absent.
            if (drawable == null) {
                // index 1: source drawable
                int resourceId = attributes.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = AppCompatResources.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }

            // index 2: tint list
            if (attributes.hasValue(R.styleable.AppCompatImageView_tint)) {
                imageView.setImageTintList(attributes.getColorStateList(R.styleable.AppCompatImageView_tint));
            }

            // index 3: tint mode
            if (attributes.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // A missing int reads as -1, and null is the default mode passed to the parser.
                imageView.setImageTintMode(DrawableUtils.parseTintMode(attributes.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            attributes.getWrappedTypeArray().recycle();
        }
    }

    /**
     * An id of 0 clears the image. Any stored tint is reapplied to the new drawable afterwards.
     */
    public void setImageResource(int resId) {
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), resId);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        applySupportImageTint();
    }

    /**
     * Marks the list as set even when it is null, and tints right away if a drawable exists.
     */
    public void setImageTintList(ColorStateList tintList) {
        if (tintInfo == null) {
            tintInfo = new TintInfo();
        }
        tintInfo.tintList = tintList;
        tintInfo.hasTintList = true;

        applySupportImageTint();
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (tintInfo == null) {
            tintInfo = new TintInfo();
        }
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;

        applySupportImageTint();
    }

}
