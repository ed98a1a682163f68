// Stand-in for TapPay Direct's Google Pay (billing): Google Pay is never ready here, so the app
// offers no Google Pay and takes no payment through it.
package tech.cherri.tpdirect.api;

import android.app.Activity;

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
}
