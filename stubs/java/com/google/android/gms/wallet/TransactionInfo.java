// Stand-in for Google Pay's transaction details (billing): what a payment request asks to charge.
package com.google.android.gms.wallet;

/**
 * build() checks no fields here; Google Pay's builder rejects a missing currency code.
 */
public class TransactionInfo {
    public int totalPriceStatus;
    public String totalPrice;
    public String currencyCode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final TransactionInfo info = new TransactionInfo();

        public Builder setTotalPriceStatus(int status) {
            info.totalPriceStatus = status;
            return this;
        }

        public Builder setTotalPrice(String price) {
            info.totalPrice = price;
            return this;
        }

        public Builder setCurrencyCode(String code) {
            info.currencyCode = code;
            return this;
        }

        public TransactionInfo build() {
            return info;
        }
    }
}
