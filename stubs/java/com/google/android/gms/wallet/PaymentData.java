// Stand-in for Google Pay's payment result (billing): Google Pay never pays here, so no result
// carries payment data.
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    public static PaymentData getFromIntent(Intent data) {
        // Always null here, even for an intent that holds payment data, which Google Pay's
        // getFromIntent would return.
        return null;
    }
}
