package com.alrino.blinklibrary.api;

import android.util.Log;

import java.util.Arrays;

public final class ExceptionLogger {

    public static void log(Object value, String tag) {
        // String.valueOf turns a null value into "null", so null never throws here.
        Log.d(tag, String.valueOf(value));
    }

    /**
     * Drops the stack frames up to and including the last one in the named class, so the trace
     * starts at that class's caller.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // If the class never appears, last stays -1 and the whole trace is kept.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // For example, frames [A, B, A, C] with class A become [C]. If the class is the last
        // frame, the trace becomes empty.
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
