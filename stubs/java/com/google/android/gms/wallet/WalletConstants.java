// Stand-in for Google Pay's constants (billing): the price status of a final amount.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int TOTAL_PRICE_STATUS_FINAL = 3;
}
