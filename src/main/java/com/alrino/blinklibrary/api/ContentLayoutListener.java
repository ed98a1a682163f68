package com.alrino.blinklibrary.api;

import androidx.appcompat.widget.ContentFrameLayout;

/**
 * Holds a delegate for content layout events; it defines no methods of its own.
 */
public class ContentLayoutListener implements ContentFrameLayout.a {

    public final ContentLayoutDelegate target;

    public ContentLayoutListener(ContentLayoutDelegate delegate){
        target = delegate;
    }

}
