package com.alrino.blinklibrary.api;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Shows the popup at the top spanning the full width, then fades it in from alpha 0 when animation
 * is enabled.
 */
public class PopupShowRunnable implements Runnable {

  public final x6 host;

  public PopupShowRunnable(x6 host) {
    this.host = host;
  }

  @Override
  public void run() {
    x6 popupWindow = host;
    popupWindow.p.showAtLocation(popupWindow.o, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    host.J();

    if (host.W()) {
      // Transition the view if we're animating...
      host.o.setAlpha(0f);
      ViewPropertyAnimatorCompat animator = ViewCompat.animate(host.o);
      animator.alpha(1f);
      // The animator is kept on host so it can be cleared when the animation ends.
      host.r = animator;
      ViewPropertyAnimatorCompat fadeAnim = host.r;
      ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(View view) {
          host.o.setAlpha(1f);
          host.r.setListener(null);
          host.r = null;
        }

        @Override
        public void onAnimationStart(View view) {
          // Make sure we're visible if we're currently transitioning
          host.o.setVisibility(View.VISIBLE);
        }
      };
      // The animator holds a reference to its view, and the listener is attached only if that view
      // still exists.
      fadeAnim.setListener(listener);
    } else {
      host.o.setAlpha(1f);
      host.o.setVisibility(View.VISIBLE);
    }
  }
}
