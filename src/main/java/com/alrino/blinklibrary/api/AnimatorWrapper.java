/*
 * Wraps a view's property animator behind a weak reference and exposes fluent setters that each
 * return the wrapper for chaining. Every call first fetches the view and does nothing if it has
 * been collected. Settings are forwarded to view.animate(), which returns the view's single
 * ViewPropertyAnimator, so calls across the chain add to the same animation. Listener setters
 * adapt framework callbacks to androidx and local listener types.
 */
package com.alrino.blinklibrary.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class AnimatorWrapper {

    /**
     * Held weakly so the wrapper does not keep a detached view alive; once the view is collected,
     * every method here does nothing.
     */
    public WeakReference<View> viewRef;

    public AnimatorWrapper (View view) {
        viewRef = new WeakReference<>(view);
    }

    public AnimatorWrapper setAlpha (float value) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().alpha(value);
        }
        return this;
    }

    public void cancelAnimation () {
        View v = viewRef.get();
        if (v != null) {
            // Cancels whatever the view's shared animator is running, including animations started
            // outside this wrapper.
            v.animate().cancel();
        }
    }

    public AnimatorWrapper setDuration (long duration) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().setDuration(duration);
        }
        return this;
    }

    public AnimatorWrapper setListener (ViewPropertyAnimatorListener listener) {
        View v = viewRef.get();
        if (v != null) {
            bindListener(v, listener);
        }
        return this;
    }

    public AnimatorWrapper setUpdateListener (AnimationUpdateListener updateListener) {
        View v = viewRef.get();
        if (v != null) {
            // Stays null when updateListener is null, which clears any update listener already set.
            ValueAnimator.AnimatorUpdateListener listener = null;

            if (updateListener != null) {
                // The ValueAnimator argument is dropped; callers only learn that a frame was
                // updated.
                listener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate (ValueAnimator animation) {
                        updateListener.onAnimationUpdate();
                    }
                };
            }

            v.animate().setUpdateListener(listener);
        }
        return this;
    }

    public AnimatorWrapper setTranslationY (final float y) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().translationY(y);
        }
        return this;
    }

    /**
     * Passes the animated view to each androidx callback in place of the framework Animator.
     * Repeat events are not forwarded.
     */
    public final void bindListener (final View view, final ViewPropertyAnimatorListener listener) {
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel (Animator animation) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd (Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart (Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            // Clears any earlier listener so it does not fire for this view's next animation.
            view.animate().setListener(null);
        }
    }
}
