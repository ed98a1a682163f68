/*
 * Reports whether the device's API level is at least the given one.
 */
package com.alrino.blinklibrary.api;

import android.os.Build;

public class SdkVersionCheck {

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

}
