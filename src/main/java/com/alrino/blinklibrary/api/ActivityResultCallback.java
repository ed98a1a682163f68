/*
 * Single-method callback that hands a result of type O to its receiver.
 */
package com.alrino.blinklibrary.api;

import android.annotation.SuppressLint;

public interface ActivityResultCallback<O> {

    void onActivityResult(@SuppressLint({"UnknownNullness"}) O object);
}
