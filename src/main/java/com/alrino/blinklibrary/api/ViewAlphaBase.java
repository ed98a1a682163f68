package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * Reads and sets a view's alpha for a transition, and clears or resets the animations on it.
 */
public abstract class ViewAlphaBase {

    /**
     * Alpha runs from 0, fully transparent, to 1, opaque, as for a View.
     */
    public abstract float getAlpha(View view);

    public abstract void setAlpha(View view, float alpha);

    public abstract void clearAnimations(View view);

    public abstract void resetAnimations(View view);
}
