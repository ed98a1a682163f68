/*
 * Appends both parts to sb in place and returns its whole text.
 */
package com.alrino.blinklibrary.api;

public final class StringBuilderUtil {

    public static String appendTwo(StringBuilder sb, String part1, String part2) {
        sb.append(part1);
        sb.append(part2);
        return sb.toString();
    }
}
