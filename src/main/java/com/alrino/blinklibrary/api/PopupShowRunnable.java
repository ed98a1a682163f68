package com.alrino.blinklibrary.api;

import android.view.Gravity;
import android.view.View;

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
      mp animator = bp.a(host.o);
      animator.a(1f);
      // The animator is kept on host so it can be cleared when the animation ends.
      host.r = animator;
      mp fadeAnim = host.r;
      pp listener = new pp() {
        @Override
        public void b(View view) {
          host.o.setAlpha(1f);
          host.r.d(null);
          host.r = null;
        }

        @Override
        public void c(View view) {
          // Make sure we're visible if we're currently transitioning
          host.o.setVisibility(View.VISIBLE);
        }
      };
      // The animator holds a reference to its view, and the listener is attached only if that view
      // still exists.
      View view = fadeAnim.a.get();
      if (view != null) {
        fadeAnim.e(view, listener);
      }
    } else {
      host.o.setAlpha(1f);
      host.o.setVisibility(View.VISIBLE);
    }
  }
}
