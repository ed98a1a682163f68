package com.alrino.blinklibrary.api;

import android.widget.ListView;

/**
 * Scrolls a ListView while a touch rests near its top or bottom edge.
 */
public class ListViewScrollHelper extends AutoScrollHelper {

    public final ListView listView;

    /**
     * The base helper is given the same ListView as its target.
     */
    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
