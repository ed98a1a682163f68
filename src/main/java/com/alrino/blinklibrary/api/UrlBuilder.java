package com.alrino.blinklibrary.api;

public final class UrlBuilder {
    /**
     * The link with the value appended, e.g. a send link and the number it goes to.
     */
    public static String concat(String url, String value) {
        // No separator or encoding is added, and a null value appends "null".
        return url + value;
    }
}
