/*
 * Validates the phone number typed into a dialog. When it passes, the number is stored on the
 * CheckoutFragment, the fragment is asked to send a code, and the dialog and soft keyboard are
 * closed.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Utility;

 public class PhoneNumberDialogClickListener implements View.OnClickListener {
         public final CheckoutFragment fragment;
         public final AlertDialog dialog;
         public final EditText phoneField;

         public PhoneNumberDialogClickListener(CheckoutFragment fragment, EditText editText, AlertDialog alertDialog) {
             this.fragment = fragment;
             this.phoneField = editText;
             this.dialog = alertDialog;
         }

         @Override
         public void onClick(View view) {
             if (EditTextUtils.textEqualsIgnoreCase(this.phoneField, "")) {
                 Toast.makeText(this.fragment.getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
             } else if (this.phoneField.getText().toString().length() < 6) {
                 Toast.makeText(this.fragment.getActivity(), R.string.please_enter_complete_number, Toast.LENGTH_SHORT).show();
             } else {
                 // The number is stored on the fragment before sendCode(true) is called, and the
                 // dialog is dismissed only after that call.
                 this.fragment.phoneNumber = this.phoneField.getText().toString();
                 this.fragment.sendCode(true);
                 this.dialog.dismiss();
                 Utility.hideSoftKeyboard(this.fragment.getActivity());
             }
         }
     }
