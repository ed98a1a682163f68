/*
 * Integer ARGB helpers for alpha-compositing one color over another and for replacing a color's
 * alpha.
 */
package com.alrino.blinklibrary.api;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * Blends one channel weighted by both alphas and divides by the result alpha. For example, red
     * 255 at alpha 128 over red 0 at alpha 255, with result alpha 255, gives 128. A result alpha
     * of 0 returns 0, which avoids dividing by zero.
     */
    public static int blendChannel(int foreground, int foregroundAlpha, int background, int backgroundAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return (((foreground * 255) * foregroundAlpha) + ((background * backgroundAlpha) * (255 - foregroundAlpha))) / (alpha * 255);
    }

    /**
     * Draws foreground over background, with result alpha 255 - (255-a1)(255-a2)/255, e.g. two
     * alphas of 128 give 192.
     */
    public static int compositeColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        int alpha = 255 - ((255 - foregroundAlpha) * (255 - backgroundAlpha) / 255);
        return Color.argb(alpha, blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte.
        return (color & 16777215) | (alpha << 24);
    }
}
