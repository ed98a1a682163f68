package com.alrino.blinklibrary.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame that MapContainerFragment wraps its map view in.
 */
public class MapContainerView extends FrameLayout {

    /**
     * Only the code constructor exists, so this view cannot be inflated from layout XML.
     */
    public MapContainerView(Context context) {
        super(context);
    }
}
