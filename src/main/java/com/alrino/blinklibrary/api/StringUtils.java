/*
 * Appends a long's decimal text to a prefix.
 */
package com.alrino.blinklibrary.api;

public final class StringUtils {

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
