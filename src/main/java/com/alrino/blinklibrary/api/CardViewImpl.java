/*
 * Drives a card view through a RoundRectDrawable that is stored as the background of the
 * CardViewWrapper each method receives as a Marker. initialize creates the drawable and stores it
 * on the wrapper and as the view's background. It then clips the view to its outline, sets the
 * view's elevation and calls setElevation. setElevation copies the padding and the compat-padding
 * and corner-overlap flags into the drawable, then calls updatePadding, which derives the
 * wrapper's shadow padding from the drawable's padding and radius.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.content.res.ColorStateList;

public class CardViewImpl implements CardViewDelegate {
    @Override
    public void initialize(Marker marker, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation) {
        // The drawable is stored on the holder before setElevation runs at the end, because
        // getShadowBackground reads it back from there.
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable(colorStateList, radius);
        CardViewWrapper holder = (CardViewWrapper) marker;
        holder.background = roundRectDrawable;
        holder.cardView.setBackgroundDrawable(roundRectDrawable);
        // Clips the card's content to its outline, which the view takes from its background by
        // default.
        holder.cardView.setClipToOutline(true);
        holder.cardView.setElevation(elevation);
        setElevation(marker, maxElevation);
    }

    @Override
    public void setRadius(Marker marker, float f) {
        ((CardViewWrapper) marker).cardView.setElevation(f);
    }

    @Override
    public float getRadius(Marker marker) {
        return getShadowBackground(marker).radius * 2.0f;
    }

    @Override
    public void setElevation(Marker marker, float f) {
        RoundRectDrawable shadowBackground = getShadowBackground(marker);
        CardViewWrapper holder = (CardViewWrapper) marker;
        boolean useCompatPadding = holder.cardView.getUseCompatPadding();
        boolean preventCornerOverlap = holder.getPreventCornerOverlap();
        // The drawable is changed only when the padding or either flag differs from what it holds,
        // but updatePadding runs every time.
        if (!(f == shadowBackground.padding && shadowBackground.useCompatPadding == useCompatPadding && shadowBackground.preventCornerOverlap == preventCornerOverlap)) {
            shadowBackground.padding = f;
            shadowBackground.useCompatPadding = useCompatPadding;
            shadowBackground.preventCornerOverlap = preventCornerOverlap;
            shadowBackground.updateBounds(null);
            shadowBackground.invalidateSelf();
        }
        updatePadding(marker);
    }

    @Override
    public float getElevation(Marker marker) {
        return getShadowBackground(marker).radius;
    }

    @Override
    public void updatePadding(Marker marker) {
        CardViewWrapper holder = (CardViewWrapper) marker;
        // Without compat padding, the shadow padding is zero on all sides.
        if (!holder.cardView.getUseCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float padding = getShadowBackground(marker).padding;
        float radius = getShadowBackground(marker).radius;
        // Both values are rounded up, e.g. 3.2 becomes 4, so the applied shadow padding is never
        // below the computed value.
        int horizontalPadding = (int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(padding, radius, holder.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(padding, radius, holder.getPreventCornerOverlap()));
        holder.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void onPreventCornerOverlap(Marker marker) {
        // Re-applies the current padding so that a changed preventCornerOverlap flag reaches the
        // drawable and the padding is recomputed.
        setElevation(marker, getShadowBackground(marker).padding);
    }

    @Override
    public void setBackgroundColor(Marker marker, ColorStateList colorStateList) {
        RoundRectDrawable shadowBackground = getShadowBackground(marker);
        shadowBackground.setBackgroundColor(colorStateList);
        // Invalidating makes the new color show on the next draw.
        shadowBackground.invalidateSelf();
    }

    @Override
    public ColorStateList getBackgroundColor(Marker marker) {
        return getShadowBackground(marker).backgroundColor;
    }

    @Override
    public float getMinWidth(Marker marker) {
        return getShadowBackground(marker).padding;
    }

    @Override
    public float getMinHeight(Marker marker) {
        return getShadowBackground(marker).radius * 2.0f;
    }

    @Override
    public void refreshCardView(Marker marker) {
        // Works like onPreventCornerOverlap: it re-reads both flags from the view and recomputes
        // the padding without changing the drawable's padding value.
        setElevation(marker, getShadowBackground(marker).padding);
    }

    @Override
    public void setMaxElevation(Marker marker, float f) {
        RoundRectDrawable shadowBackground = getShadowBackground(marker);
        // Bounds are recomputed and the drawable redrawn only when the value actually changes.
        if (f != shadowBackground.radius) {
            shadowBackground.radius = f;
            shadowBackground.updateBounds(null);
            shadowBackground.invalidateSelf();
        }
    }

    @Override
    public float getMaxElevation(Marker marker) {
        return ((CardViewWrapper) marker).cardView.getElevation();
    }

    /**
     * The marker must be a CardViewWrapper whose background is a RoundRectDrawable, or the casts
     * throw ClassCastException.
     */
    public final RoundRectDrawable getShadowBackground(Marker marker) {
        return (RoundRectDrawable) ((CardViewWrapper) marker).background;
    }
}
