// Stand-in for the QPay SDK (billing): its gateway cannot be reached from here, so a payment ends
// unpaid; the answer reaches the activity's onActivityResult (request 101) as a cancelled result.
package com.qpay.qpayandroidsdk.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import java.math.BigDecimal;

public class QpaySdk {
    public final Activity activity;
    public String currency, country, city, state, address, email, name, phone, referenceId, description, gatewayId, secretKey, mode;
    public BigDecimal amount;

    public QpaySdk(Activity activity) {
        this.activity = activity;
    }

    public void setCurrency(String v) { currency = v; }
    public void setCountry(String v) { country = v; }
    public void setCity(String v) { city = v; }
    public void setState(String v) { state = v; }
    public void setAddress(String v) { address = v; }
    public void setEmail(String v) { email = v; }
    public void setName(String v) { name = v; }
    public void setPhone(String v) { phone = v; }
    public void setAmount(BigDecimal v) { amount = v; }
    public void setReferenceId(String v) { referenceId = v; }
    public void setDescription(String v) { description = v; }
    public void setGatewayId(String v) { gatewayId = v; }
    public void setSecretKey(String v) { secretKey = v; }
    public void setMode(String v) { mode = v; }

    public void doPayment() {
        Intent result = new Intent().putExtra("data", "Payment of " + amount + " " + currency + " for " + referenceId + " was not made: QPay is not available.");
        try {
            activity.createPendingResult(101, result, PendingIntent.FLAG_ONE_SHOT).send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            // the activity is gone: nobody waits for the answer
        }
    }
}
