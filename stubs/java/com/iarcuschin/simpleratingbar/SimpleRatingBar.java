// Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar), which the registry
// does not serve: a star rating bar, here Android's own RatingBar, with its listener, rating and
// colours under SimpleRatingBar's names.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(final OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChanged(this, rating, fromUser));
    }

    /** RatingBar draws no outline: the empty stars take a pale shade of the border colour. */
    public void setBorderColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color & 0x00ffffff | 0x40000000));
    }

    public void setFillColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
