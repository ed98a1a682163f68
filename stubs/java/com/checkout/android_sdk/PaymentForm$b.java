// Stand-in for the checkout.com SDK's form callback (billing) that the app's copy of the SDK's pay
// button listener names: a() on cancel, b() when the card is entered; nothing creates one.
package com.checkout.android_sdk;

public interface PaymentForm$b {
    void a();

    void b();
}
