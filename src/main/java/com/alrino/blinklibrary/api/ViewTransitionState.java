/*
 * Groups four lookup tables of views, keyed by view, string, long and int. The view-keyed table
 * maps each view to its TransitionValues. The fields are final, but their contents can change.
 */
package com.alrino.blinklibrary.api;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

public class ViewTransitionState {
    public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<>();
    public final ArrayMap<String, View> namedViews = new ArrayMap<>();
    public final LongSparseArray<View> viewList = new LongSparseArray<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
}
