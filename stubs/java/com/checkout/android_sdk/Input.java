// Stand-in for the checkout.com SDK's form inputs (billing): the picker fields whose focus
// listeners the app's copies of the SDK's internals name; nothing creates them.
package com.checkout.android_sdk;

import android.content.Context;
import android.view.View;

public class Input {
    public static class BillingInput extends View {
        public final Context k;

        public BillingInput(Context context) {
            super(context);
            k = context;
        }
    }

    public static class CountryInput extends View {
        public final Context k;

        public CountryInput(Context context) {
            super(context);
            k = context;
        }
    }
}
