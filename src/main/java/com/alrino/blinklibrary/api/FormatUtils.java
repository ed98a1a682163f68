/*
 * Formats with the first max arguments, padded with nulls when needed, logs the text, and returns
 * it.
 */
package com.alrino.blinklibrary.api;

import java.util.Arrays;

public final class FormatUtils {

    public static String formatAndLog(Object[] args, int max, String format, String methodName) {
        String formatted = String.format(format, Arrays.copyOf(args, max));
        ExceptionLogger.log(formatted, methodName);
        return formatted;
    }
}
