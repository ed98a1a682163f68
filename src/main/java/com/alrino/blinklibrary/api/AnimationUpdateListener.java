package com.alrino.blinklibrary.api;

/**
 * Told of each frame of an animation.
 */
public interface AnimationUpdateListener {
    /**
     * Called once for each frame while the animation runs.
     */
    void onAnimationUpdate();
}
