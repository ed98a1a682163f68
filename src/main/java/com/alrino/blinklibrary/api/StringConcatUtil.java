/*
 * Appends value's decimal digits to prefix: ("n", -4) gives "n-4".
 */
package com.alrino.blinklibrary.api;

public final class StringConcatUtil {

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }
}
