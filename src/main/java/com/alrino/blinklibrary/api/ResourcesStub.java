/*
 * Resources subclass built with a null argument, plus a zero DEFAULT_VALUE constant.
 */
package com.alrino.blinklibrary.api;

import android.content.res.Resources;

public class ResourcesStub extends Resources {

    protected ResourcesStub() {
        super(null);
    }

    public static final int DEFAULT_VALUE = 0;

}
