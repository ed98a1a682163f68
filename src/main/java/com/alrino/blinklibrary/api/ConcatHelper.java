/*
 * Joins prefix, value and suffix: ("id", 7, "x") gives "id7x".
 */
package com.alrino.blinklibrary.api;

public final class ConcatHelper {

    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
