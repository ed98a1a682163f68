package com.alrino.blinklibrary.api;

/**
 * Keeps the values a record was made with; a value not given stays null, or 0.
 */
public abstract class BaseCursorHolder {

    public final Object type;
    public final Class value;
    public final String keyA;
    public final String keyB;
    public final int keyC;

    public BaseCursorHolder() {
        // Every value is null and keyC is 0.
        this(null);
    }

    public BaseCursorHolder(Object type) {
        // Only the type is given; the classes and keys stay null, and keyC stays 0.
        this(type, null, null, null, 0);
    }

    public BaseCursorHolder(Object type, Class value, String keyA, String keyB, int keyC) {
        this.type = type;
        this.value = value;
        this.keyA = keyA;
        this.keyB = keyB;
        this.keyC = keyC;
    }
}
