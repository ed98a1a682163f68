package com.alrino.blinklibrary.api;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * An action mode bar shown in a popup window: the window, the bar's view and the fade animation
 * running on it.
 */
public class ActionModePopup {

    public PopupWindow popup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;

    /**
     * Ends a fade that is still running.
     */
    public void endOngoingFadeAnimation() {
        // Null until a fade has been started; cancelling stops the view wherever the fade had got
        // to.
        if (fadeAnim != null) {
            fadeAnim.cancel();
        }
    }

    /**
     * Fades the bar in only when its view has been laid out before; a first show appears at once.
     */
    public boolean shouldAnimateActionModeView() {
        // This is false until the view has been through a layout, so a bar with no size yet is
        // shown without fading.
        return ViewCompat.isLaidOut(actionModeView);
    }
}
