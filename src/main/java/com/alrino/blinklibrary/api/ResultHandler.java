package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;

/**
 * Callback that gets a result together with ErrorInfo and can be cancelled.
 */
public abstract class ResultHandler<I> {
    public abstract void onResult(@SuppressLint("UnknownNullness") I result, ErrorInfo errorInfo);

    public abstract void cancel();
}
