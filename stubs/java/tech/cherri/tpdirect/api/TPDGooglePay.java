// Stand-in for TapPay Direct's Google Pay (billing): Google Pay is never ready here, a payment
// sheet comes back cancelled and no prime is had, so nothing is paid through it.
package tech.cherri.tpdirect.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.TransactionInfo;

import tech.cherri.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.cherri.tpdirect.callback.TPDGooglePayGetPrimeSuccessCallback;
import tech.cherri.tpdirect.callback.TPDGooglePayListener;

public class TPDGooglePay {
    public final Activity activity;
    public final TPDMerchant merchant;
    public final TPDConsumer consumer;

    public TPDGooglePay(Activity activity, TPDMerchant merchant, TPDConsumer consumer) {
        this.activity = activity;
        this.merchant = merchant;
        this.consumer = consumer;
    }

    public void isGooglePayAvailable(TPDGooglePayListener listener) {
        listener.onReadyToPayChecked(false, "Google Pay is not available");
    }

    /** The payment sheet's answer reaches the activity's onActivityResult as a cancelled result. */
    public void requestPayment(TransactionInfo transactionInfo, int requestCode) {
        try {
            activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT).send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            // the activity is gone: nobody waits for the answer
        }
    }

    public void getPrime(PaymentData paymentData, TPDGooglePayGetPrimeSuccessCallback success, TPDGetPrimeFailureCallback failure) {
        failure.onFailure(-1, "Google Pay is not available");
    }
}
