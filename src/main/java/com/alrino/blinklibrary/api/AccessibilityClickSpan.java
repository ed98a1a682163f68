package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span whose click forwards a stored span id to the accessibility node as an action argument.
 */
public final class AccessibilityClickSpan extends ClickableSpan {

  public final int spanId;
  public final AccessibilityHelper delegate;
  public final int actionId;

  public AccessibilityClickSpan(int spanId, AccessibilityHelper delegate, int actionId) {
    this.spanId = spanId;
    this.delegate = delegate;
    this.actionId = actionId;
  }

  @Override
  public void onClick(View widget) {
    final Bundle arguments = new Bundle();
    // The receiving action reads the span id under this exact key.
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    delegate.nodeInfo.performAction(actionId, arguments);
  }

}
