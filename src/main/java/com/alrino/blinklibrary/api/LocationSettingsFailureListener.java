/*
 * Handles a failed location-settings check. When the failure carries a resolution, it launches
 * that resolution through the fragment, so the outcome comes back to the fragment's
 * onActivityResult with request code 100. If sending the intent fails, it falls back to
 * LocationChangeFragment.showCities. Failures that are not resolvable are ignored.
 */
package com.alrino.blinklibrary.api;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public class LocationSettingsFailureListener implements OnFailureListener {

    public final LocationChangeFragment fragment;

    public LocationSettingsFailureListener(LocationChangeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e)
    {
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                IntentSender intentSenderRequest =
                        resolvableApiException.getResolution().getIntentSender();

                fragment.startIntentSenderForResult(intentSenderRequest,
                        100, null, 0, 0,
                        0, null);
            }
            catch (IntentSender.SendIntentException ex) {
                LocationChangeFragment.showCities(fragment);
            }
        }
    }
}
