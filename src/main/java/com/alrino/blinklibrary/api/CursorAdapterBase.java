/*
 * Abstract CursorAdapter that keeps the given layout id twice and a LayoutInflater from the
 * context, leaving view creation and binding to subclasses.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Base adapter for binding Cursor objects into views.
 */
public abstract class CursorAdapterBase extends CursorAdapter {

    public int layoutId;

    public int cachedLayoutId;

    public LayoutInflater inflater;

    /**
     * Uses CursorAdapter's deprecated autoRequery constructor; context must be non-null, as the
     * inflater comes from it.
     */
    @Deprecated
    public CursorAdapterBase(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        layoutId = layout;
        cachedLayoutId = layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
