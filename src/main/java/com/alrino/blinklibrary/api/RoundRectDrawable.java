/*
 * Draws a rounded rectangle in the default colour of a ColorStateList. The shape is worked out
 * only in updateBounds, which copies a rect and, when compat padding is on, insets it by the
 * padding RoundRectHelper computes. draw then paints that stored shape with the current radius.
 */
package com.alrino.blinklibrary.api;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills a rectangle with rounded corners in the background colour. With compat padding the shape
 * is inset by the padding for its shadow.
 */
public class RoundRectDrawable extends Drawable {

    public float radius;
    public float padding;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public ColorStateList backgroundColor;
    /**
     * Anti-aliased so that the curved corners come out smooth.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so nothing shows until updateBounds runs; setBounds alone does not change it.
     */
    public final RectF shape = new RectF();

    public RoundRectDrawable(ColorStateList backgroundColor, float radius) {
        this.radius = radius;
        setBackgroundColor(backgroundColor);
    }

    /**
     * A null colour leaves the shape transparent.
     */
    public void setBackgroundColor(ColorStateList color) {
        backgroundColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        // Only the default colour is used and state colours are ignored; setColor also replaces
        // any alpha set earlier through setAlpha.
        paint.setColor(backgroundColor.getDefaultColor());
    }

    /**
     * A null rect stands for the current bounds.
     */
    public void updateBounds(Rect bounds) {
        shape.set(bounds == null ? getBounds() : bounds);
        if (useCompatPadding) {
            // inset shrinks each side, so a rect 100 wide with a horizontal padding of 8 becomes
            // 84 wide; changing padding, radius or the flags takes another updateBounds call.
            shape.inset(RoundRectHelper.calculateHorizontalPadding(padding, radius, preventCornerOverlap),
                    RoundRectHelper.calculateVerticalPadding(padding, radius, preventCornerOverlap));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colour.
        return PixelFormat.TRANSLUCENT;
    }
}
