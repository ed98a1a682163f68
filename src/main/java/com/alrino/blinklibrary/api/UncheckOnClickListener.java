package com.alrino.blinklibrary.api;

import android.content.DialogInterface;

/**
 * Dialog button handler that clears the checkout fragment's checkbox when pressed.
 */
public class UncheckOnClickListener implements DialogInterface.OnClickListener {

  public final CheckoutFragment fragment;

  public UncheckOnClickListener(CheckoutFragment checkoutFragment) {
    this.fragment = checkoutFragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Leaves the checkbox unticked when the user declines in the dialog.
    this.fragment.checkBox.setChecked(false);
  }

}
