/*
 * Shows the host's popup at the top, across the full width, over actionModeView, and ends any fade
 * that is still running. It then either fades the view in from transparent, keeping the animator
 * in host.fadeAnim, or makes the view fully visible at once.
 */
package com.alrino.blinklibrary.api;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class PopupShowRunnable implements Runnable {

  public final ActionModePopup host;

  public PopupShowRunnable(ActionModePopup host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.popup.showAtLocation(host.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    host.endOngoingFadeAnimation();

    if (host.shouldAnimateActionModeView()) {
      // Transition the view if we're animating...
      host.actionModeView.setAlpha(0f);
      ViewPropertyAnimatorCompat animator = ViewCompat.animate(host.actionModeView);
      animator.alpha(1f);
      host.fadeAnim = animator;
      ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(View view) {
          host.actionModeView.setAlpha(1f);
          // When the fade ends, the listener and the stored animator are cleared, so host.fadeAnim
          // only holds a running fade.
          host.fadeAnim.setListener(null);
          host.fadeAnim = null;
        }

        @Override
        public void onAnimationStart(View view) {
          // Make sure we're visible if we're currently transitioning
          host.actionModeView.setVisibility(View.VISIBLE);
        }
      };
      animator.setListener(listener);
    } else {
      host.actionModeView.setAlpha(1f);
      host.actionModeView.setVisibility(View.VISIBLE);
    }
  }
}
