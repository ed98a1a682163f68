/*
 * Abstract mapping between an input and an activity result: createIntent turns the input into an
 * Intent, and parseResult turns a result code and Intent into an output. getSynchronousResult
 * returns null here, and subclasses can return a ready value wrapped in SynchronousResult.
 */
package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, @SuppressLint("UnknownNullness") I input);

    public static final class SynchronousResult<T> {
        @SuppressLint("UnknownNullness")
        public final T value;

        public SynchronousResult(@SuppressLint("UnknownNullness") T value) {
            this.value = value;
        }
    }

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(int resultCode, Intent intent);

    public SynchronousResult<O> getSynchronousResult(Context context,
                                                     @SuppressLint("UnknownNullness") I input) {
        return null;
    }

}
