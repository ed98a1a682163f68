/*
 * Sets or clears a view's tooltip text; below API 26 it works through TooltipPopup's static
 * activePopup and hoverPopup.
 */
package com.alrino.blinklibrary.api;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public class TooltipHelper {

    /**
     * On API 26 and above uses the framework tooltip. Otherwise uses {@link
     * TooltipPopup} to show the tooltip.
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
        } else {
            // An active popup anchored to this view is cleared first, so it never outlives a text
            // change.
            if (TooltipPopup.activePopup != null
                    && TooltipPopup.activePopup.anchorView == view) {
                TooltipPopup.setActivePopup(null);
            }
            // Null or empty text also hides a hover popup on this view and removes long-click and
            // hover handling.
            if (TextUtils.isEmpty(tooltipText)) {
                if (TooltipPopup.hoverPopup != null
                        && TooltipPopup.hoverPopup.anchorView == view) {
                    TooltipPopup.hoverPopup.hide();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                // Constructing the popup is enough; the instance is not kept here.
                new TooltipPopup(view, tooltipText);
            }
        }
    }
}
