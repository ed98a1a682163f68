package com.alrino.blinklibrary.api;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltip before API 26: a long click on the anchor view, or the pointer hovering over it, shows
 * the text in a popup below the view. activePopup is the tooltip showing; hoverPopup the one shown
 * by hovering. A long-click tooltip hides after 2.5 s, a hover one when the pointer leaves; both
 * hide when the view leaves its window.
 */
public class TooltipPopup implements View.OnLongClickListener, View.OnHoverListener,
        View.OnAttachStateChangeListener, Runnable {

    public static TooltipPopup activePopup;
    public static TooltipPopup hoverPopup;

    public final View anchorView;
    public final CharSequence tooltipText;
    public PopupWindow window;

    public TooltipPopup(View anchorView, CharSequence tooltipText) {
        this.anchorView = anchorView;
        this.tooltipText = tooltipText;
        anchorView.setLongClickable(true);
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
        anchorView.addOnAttachStateChangeListener(this);
    }

    /**
     * Hides the tooltip showing, if it is another one, then shows the given one (null shows none).
     */
    public static void setActivePopup(TooltipPopup popup) {
        if (activePopup != null && activePopup != popup) {
            activePopup.hide();
        }
        activePopup = popup;
        if (popup != null && popup.window == null && popup.anchorView.getWindowToken() != null) {
            TextView text = new TextView(popup.anchorView.getContext());
            text.setText(popup.tooltipText);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0xE6616161);
            text.setPadding(16, 8, 16, 8);
            popup.window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.window.showAsDropDown(popup.anchorView);
        }
    }

    public void hide() {
        anchorView.removeCallbacks(this);
        if (window != null) {
            window.dismiss();
            window = null;
        }
        if (activePopup == this) {
            activePopup = null;
        }
        if (hoverPopup == this) {
            hoverPopup = null;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        setActivePopup(this);
        anchorView.removeCallbacks(this);
        anchorView.postDelayed(this, 2500);
        return true;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            hoverPopup = this;
            setActivePopup(this);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        return false;
    }

    @Override
    public void run() {
        hide();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        hide();
    }
}
