// Stand-in for the QPay SDK's helpers (billing): shows a payment message in a popup.
package com.qpay.qpayandroidsdk.base;

import android.app.AlertDialog;
import android.content.Context;

public class SdkUtils {
    public static void showAlertPopUp(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
