package com.alrino.blinklibrary.api;

import android.util.SparseArray;
import android.view.View;

/**
 * Groups the view lookups kept for one transition: per-view info, views by name, a view set and
 * views by integer id.
 */
public class ViewTransitionState {
    public final CompactMap<View, ViewInfo> viewInfos = new CompactMap<>();
    public final CompactMap<String, View> namedViews = new CompactMap<>();
    public final ViewSet<View> viewList = new ViewSet<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
}
