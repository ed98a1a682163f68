/*
 * Joins a prefix and an integer suffix, e.g. "id" and 7 give "id7".
 */
package com.alrino.blinklibrary.api;

public final class StringConcat {

    public static String concat(int capacity, String prefix, int suffix) {
          return new StringBuilder(capacity).append(prefix).append(suffix).toString();
 }
}
