package com.alrino.blinklibrary.api;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * An action mode bar shown in a popup window: the window (p), the bar's view (o) and the fade
 * animation running on it (r).
 */
public class x6 {

    public PopupWindow p;
    public View o;
    public ViewPropertyAnimatorCompat r;

    /**
     * Ends a fade that is still running.
     */
    public void J() {
        if (r != null) {
            r.cancel();
        }
    }

    /**
     * Fades the bar in only when its view has been laid out before; a first show appears at once.
     */
    public boolean W() {
        return ViewCompat.isLaidOut(o);
    }
}
