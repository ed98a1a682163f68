/*
 * Abstract BaseCursorHolder subclass whose three constructors pass their arguments straight to the
 * parent.
 */
package com.alrino.blinklibrary.api;

public abstract class BaseRecord extends BaseCursorHolder {

    public BaseRecord() {
        super();
    }

    public BaseRecord(Object value) {
        super(value);
    }

    public BaseRecord(Object type, Class value, String keyA, String keyB, int keyC) {
        super(type, value, keyA, keyB, keyC);
    }
}
