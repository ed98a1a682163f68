/*
 * Animation that scales a SwipeRefreshLayout uniformly by the interpolated time, so it grows from
 * nothing to full size as the animation runs.
 */
package com.alrino.blinklibrary.api;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SpinnerAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;

    public SpinnerAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        refreshLayout = swipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At interpolated time 0.5 both axes are at half size; the interpolator sets the curve.
        refreshLayout.setScaleX(interpolatedTime);
        refreshLayout.setScaleY(interpolatedTime);
    }

}
