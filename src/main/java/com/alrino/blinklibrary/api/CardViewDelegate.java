/*
 * Declares the operations a card implementation performs on a Marker view: get and set pairs for
 * background color, corner radius, elevation and maximum elevation, minimum size queries, padding
 * and corner-overlap updates, an initialize call taking all the starting values, and a refresh.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewDelegate {

    void setBackgroundColor(Marker view, ColorStateList color);

    ColorStateList getBackgroundColor(Marker view);

    void setRadius(Marker view, float radius);

    float getRadius(Marker view);

    void setElevation(Marker view, float elevation);

    float getElevation(Marker view);

    void setMaxElevation(Marker view, float maxElevation);

    float getMaxElevation(Marker view);

    float getMinWidth(Marker view);

    float getMinHeight(Marker view);

    void updatePadding(Marker view);

    void onPreventCornerOverlap(Marker view);

    void initialize(Marker cardView, Context context, ColorStateList backgroundColor,
                    float radius, float elevation, float maxElevation);

    void refreshCardView(Marker view);

}
