/*
 * A clickable text span that, when tapped, performs a stored accessibility action on a stored
 * node. It passes its own span id in the arguments bundle so the receiver can tell which span was
 * clicked.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickSpan extends ClickableSpan {

  public final int spanId;
  public final AccessibilityNodeInfoCompat delegate;
  public final int actionId;

  public AccessibilityClickSpan(int spanId, AccessibilityNodeInfoCompat delegate, int actionId) {
    this.spanId = spanId;
    this.delegate = delegate;
    this.actionId = actionId;
  }

  @Override
  public void onClick(View widget) {
    final Bundle arguments = new Bundle();
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    delegate.performAction(actionId, arguments);
  }

}
