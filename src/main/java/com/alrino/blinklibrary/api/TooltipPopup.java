package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * What TooltipHelper names of a tooltip before API 26: the one showing, the one shown by hovering,
 * and the view each belongs to. Nothing calls TooltipHelper, so no popup is ever drawn.
 */
public class TooltipPopup {

    public static TooltipPopup activePopup;
    public static TooltipPopup hoverPopup;

    public final View anchorView;

    /**
     * tooltipText is not kept.
     */
    public TooltipPopup(View anchorView, CharSequence tooltipText) {
        this.anchorView = anchorView;
    }

    /**
     * Replaces the active popup without hiding the old one.
     */
    public static void setActivePopup(TooltipPopup popup) {
        activePopup = popup;
    }

    public void hide() {
        // Clears only the slots this popup holds, so hiding it never clears a popup that replaced
        // it.
        if (activePopup == this) {
            activePopup = null;
        }
        if (hoverPopup == this) {
            hoverPopup = null;
        }
    }
}
