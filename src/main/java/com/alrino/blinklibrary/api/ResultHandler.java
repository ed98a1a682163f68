package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Callback that gets a result together with ActivityOptionsCompat and can be cancelled.
 */
public abstract class ResultHandler<I> {
    public abstract void onResult(@SuppressLint("UnknownNullness") I result, ActivityOptionsCompat options);

    public abstract void cancel();
}
