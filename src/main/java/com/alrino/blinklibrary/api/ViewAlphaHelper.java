/*
 * Reads and writes a view's alpha, using the transition alpha first and the ordinary alpha as a
 * fallback. The first NoSuchMethodError clears the static transitionAlphaSupported flag, which
 * every instance shares, so later calls go straight to getAlpha or setAlpha. The two animation
 * hooks do nothing.
 */
package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaHelper extends ViewAlphaBase {

    public static boolean transitionAlphaSupported = true;

    @Override
    @SuppressLint("NewApi")
    public float getAlpha(View view) {
        if(ViewAlphaHelper.transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                ViewAlphaHelper.transitionAlphaSupported = false;
            }
        }

        return view.getAlpha();
    }

    @Override
    public void clearAnimations(View view) {
    }

    @Override
    public void resetAnimations(View view) {
    }

    @Override
    @SuppressLint("NewApi")
    public void setAlpha(View view, float alpha) {
        if(ViewAlphaHelper.transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                // Returning here keeps the fallback setAlpha from also running.
                return;
            } catch (NoSuchMethodError e) {
                ViewAlphaHelper.transitionAlphaSupported = false;
            }
        }

        view.setAlpha(alpha);
    }
}
