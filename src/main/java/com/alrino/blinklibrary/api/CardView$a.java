package com.alrino.blinklibrary.api;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * The card that CardViewImpl works on: the CardView and the drawable set as its background.
 */
public class CardView$a implements Marker {

    public Drawable a;
    public final CardView this$0;

    public CardView$a(CardView cardView) {
        this$0 = cardView;
    }

    /**
     * Whether the content is kept clear of the rounded corners.
     */
    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    /**
     * Pads the card's content by the shadow on each side.
     */
    public void b(int left, int top, int right, int bottom) {
        this$0.setContentPadding(left, top, right, bottom);
    }
}
