package com.alrino.blinklibrary.api;

import android.view.MotionEvent;
import android.view.View;

import com.alrino.blinklibrary.utilities.Utility;

/**
 * Plays the press animation on a row's remove button; the click still goes through.
 */
public class DeductionTouchListener implements View.OnTouchListener {
    public final DeductionAdapter adapter;

    public DeductionTouchListener(DeductionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Utility.animateTouchEvent(v, event);
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
