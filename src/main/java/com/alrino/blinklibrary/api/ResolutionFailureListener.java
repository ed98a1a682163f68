/*
 * Reacts to a failed Play services task on behalf of an AddAddressFragment. When the failure can
 * be resolved by the user, it launches the resolution from the fragment with request code 100, so
 * the outcome arrives in that fragment's onActivityResult; any other failure is ignored.
 */
package com.alrino.blinklibrary.api;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class ResolutionFailureListener implements OnFailureListener {

    public final AddAddressFragment fragment;

    public ResolutionFailureListener(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                IntentSender intentSender = resolvable.getResolution().getIntentSender();

                // A SendIntentException while launching is swallowed, and nothing is shown.
                fragment.startIntentSenderForResult(intentSender, 100, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException sendIntentException) {
            }
        }
    }
}
