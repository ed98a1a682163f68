package com.alrino.blinklibrary.api;

import android.content.DialogInterface;

/**
 * Dialog button handler that turns the checkout fragment's loyalty switch off when pressed.
 */
public class UncheckOnClickListener implements DialogInterface.OnClickListener {

  public final CheckoutFragment fragment;

  public UncheckOnClickListener(CheckoutFragment checkoutFragment) {
    this.fragment = checkoutFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Too few loyalty points to redeem: the user's OK leaves the loyalty switch off.
    this.fragment.loyaltySwitch.setChecked(false);
  }

}
