/*
 * Hides the given view by setting it to GONE once the animation ends, so it takes no layout space,
 * after the adapter's default end handling.
 */
package com.alrino.blinklibrary.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewHideAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewHideAnimatorListener(MenuFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.setVisibility(View.GONE);
    }
}
