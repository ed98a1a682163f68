/*
 * Defines an abstract action bar API. Subclasses must implement title, display options, themed
 * context, visibility, home-button, key-shortcut and configuration handling. The icon, expanded
 * view, overflow, menu-key, destroy and action-mode hooks have harmless defaults, so subclasses
 * override only what they support. A nested layout-params type carries a gravity for children of
 * the bar.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

import com.alrino.blinklibrary.R;

public abstract class ActionBarBase {

    @Deprecated
    public abstract static class ActionBarCloseListener {
        public abstract void onClose();
    }

    public interface ModeChangeListener {
        void onModeChanged(boolean visible);
    }

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setWindowTitle(CharSequence title);

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean isShowing();

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setHomeButtonEnabled(boolean enabled);

    /**
     * Returns false unless a subclass overrides it, so a bar without its own icon need not
     * override it.
     */
    public boolean hasIcon() {
        return false;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public boolean isOverflowMenuShowing() {
        return false;
    }

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    /**
     * Returns false for every event by default; a subclass that handles the menu key must override
     * it.
     */
    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    public void onDestroy() {
    }

    /**
     * Returns null by default, so callers must cope with a bar that starts no action mode.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    public abstract void onConfigurationChanged(Configuration newConfig);

    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * 0 equals Gravity.NO_GRAVITY, so only the XML and int-size constructors set a real value.
         */
        public int gravity = 0;

        public ActionBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            // Falls back to 0 when the layout_gravity attribute is absent.
            this.gravity = typedArray.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            // The TypedArray must be recycled once read.
            typedArray.recycle();
        }

        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
            // Generic params carry no gravity, so it stays 0 here.
            super(source);
        }

        public ActionBarLayoutParams(int width, int height) {
            super(width, height);
            // Programmatic params default to START | CENTER_VERTICAL, unlike the XML default of 0.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public ActionBarLayoutParams(ActionBarLayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }
    }
}
