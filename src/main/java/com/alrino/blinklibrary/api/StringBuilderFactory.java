/*
 * Returns a new builder holding str1, num and str2: ("a", 3, "b") holds "a3b".
 */
package com.alrino.blinklibrary.api;

public final class StringBuilderFactory {

    public static StringBuilder buildString(String str1, int num, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(num);
        return sb.append(str2);
    }
}
