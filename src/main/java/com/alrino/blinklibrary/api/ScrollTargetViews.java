/*
 * Scroll listener that holds a top view and a bottom view; its onScrollChange does nothing, so
 * scrolling changes neither view.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollTargetViews implements NestedScrollView.OnScrollChangeListener {

  public View topView;
  public View bottomView;

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

  }

}
