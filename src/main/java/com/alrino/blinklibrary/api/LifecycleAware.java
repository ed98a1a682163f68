package com.alrino.blinklibrary.api;

/**
 * Deprecated; adds only getLifecycle() to LifecycleOwner.
 */
@Deprecated
public interface LifecycleAware extends androidx.lifecycle.LifecycleOwner {

    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
