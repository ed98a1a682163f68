package com.alrino.blinklibrary.api;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * The card that CardViewImpl works on: the CardView and the drawable set as its background.
 */
public class CardViewWrapper implements Marker {

    /**
     * Null until a background drawable is set.
     */
    public Drawable background;
    public final CardView cardView;

    public CardViewWrapper(CardView cardView) {
        this.cardView = cardView;
    }

    /**
     * Whether the content is kept clear of the rounded corners.
     */
    public boolean getPreventCornerOverlap() {
        // Read from the CardView each time; this class keeps no copy.
        return cardView.getPreventCornerOverlap();
    }

    /**
     * Pads the card's content by the shadow on each side.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        // This goes through setContentPadding, so it replaces any content padding set on the card
        // before.
        cardView.setContentPadding(left, top, right, bottom);
    }
}
