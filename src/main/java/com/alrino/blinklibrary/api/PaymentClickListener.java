/*
 * On click, copies the entered card details in the payment fragment's state into its active
 * fields, then refreshes the shown details and calls the form's b(). With no state or no entered
 * data it only calls the form's a().
 */
package com.alrino.blinklibrary.api;

import android.view.View;

import com.checkout.android_sdk.PaymentForm$b;
import com.checkout.android_sdk.PaymentFragment;
import com.checkout.android_sdk.PaymentFragment.PaymentState;

public class PaymentClickListener implements View.OnClickListener {

    public final PaymentFragment owner;

    public PaymentClickListener(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.paymentState == null || owner.paymentState.paymentData == null) {
            ((PaymentForm$b) owner.paymentForm).a();
            return;
        }

        PaymentState state = owner.paymentState;
        // Card type and token come from cardData, the rest from paymentData, so cardData must be
        // non-null here.
        state.activeCard = state.selectedCard;
        state.cardNumber = state.paymentData.cardNumber;
        state.expiryDate = state.paymentData.expiryDate;
        state.cvv = state.paymentData.cvv;
        state.holderName = (String) state.paymentData.holderName;
        state.billingAddress = (String) state.paymentData.billingAddress;
        state.countryCode = (String) state.paymentData.countryCode;
        state.cardType = state.cardData.cardType;
        state.cardToken = (String) state.cardData.cardToken;

        owner.refreshPaymentDetails();
        ((PaymentForm$b) owner.paymentForm).b();
    }
}
