package com.alrino.blinklibrary.api;

/**
 * Starts the builders that the models' toString methods append to.
 */
public final class FormatStringBuilder {

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
