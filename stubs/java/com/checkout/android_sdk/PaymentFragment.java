// Stand-in for the checkout.com SDK's payment screen and its state (billing), as far as the app's
// copy of the SDK's pay button listener reads them; nothing creates one.
package com.checkout.android_sdk;

public class PaymentFragment {
    public PaymentState paymentState;
    public Object paymentForm;

    public void refreshPaymentDetails() {
    }

    public static class PaymentState {
        public PaymentData paymentData;
        public CardData cardData;
        public Object selectedCard, activeCard, cardNumber, expiryDate, cvv, cardType;
        public String holderName, billingAddress, countryCode, cardToken;
    }

    public static class PaymentData {
        public Object cardNumber, expiryDate, cvv, holderName, billingAddress, countryCode;
    }

    public static class CardData {
        public Object cardType, cardToken;
    }
}
