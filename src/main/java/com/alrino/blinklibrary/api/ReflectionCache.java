/*
 * Static holders for a lock object, a resolved flag and a cached reflective Method.
 */
package com.alrino.blinklibrary.api;

import java.lang.reflect.Method;

public class ReflectionCache
{

    public static final Object lock = new Object();
    public static boolean resolved = false;
    public static Method cachedMethod;

}
