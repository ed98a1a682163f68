/*
 * Joins two strings into a new StringBuilder that the caller can extend; a null argument appends
 * "null".
 */
package com.alrino.blinklibrary.api;

public final class Strings {

    public static StringBuilder with(String first, String second){
        return new StringBuilder().append(first).append(second);
    }
}
