/*
 * Abstract attach listener for a ContentFrameLayout that keeps the AppCompatDelegate it serves;
 * subclasses supply the attach and detach callbacks.
 */
package com.alrino.blinklibrary.api;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ContentFrameLayout;

public abstract class ContentLayoutListener implements ContentFrameLayout.OnAttachListener {

    public final AppCompatDelegate target;

    public ContentLayoutListener(AppCompatDelegate delegate){
        target = delegate;
    }

}
