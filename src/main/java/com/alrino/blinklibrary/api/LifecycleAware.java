package com.alrino.blinklibrary.api;

/**
 * Deprecated; adds only getLifecycle() to LifecycleBase.
 */
@Deprecated
public interface LifecycleAware extends LifecycleBase {

    androidx.lifecycle.e getLifecycle();
}
