package com.alrino.blinklibrary.api;

/**
 * Example with shadow 4, radius 10 and corners kept clear: horizontal 4 + 0.293 × 10 ≈ 6.93;
 * vertical 6 + 2.93 ≈ 8.93.
 */
public final class RoundRectHelper {

    /**
     * Part of a corner's radius that reaches into the content: (1 - cos 45°) of the radius.
     */
    public static final double CORNER_INSET = 1 - Math.cos(Math.toRadians(45));

    /**
     * The shadow on each side, plus the corner inset when corners must not overlap the content.
     */
    public static float calculateHorizontalPadding(float shadow, float radius, boolean addCornerPadding) {
        return addCornerPadding ? (float) (shadow + CORNER_INSET * radius) : shadow;
    }

    /**
     * As the horizontal padding, but the shadow falls lower, so it counts one and a half times.
     */
    public static float calculateVerticalPadding(float shadow, float radius, boolean addCornerPadding) {
        return addCornerPadding ? (float) (shadow * 1.5f + CORNER_INSET * radius) : shadow * 1.5f;
    }
}
