/*
 * Success listener for the location-settings check. Once settings allow a fix, it starts the
 * fragment's last-known-location fetch through LocationChangeFragment's static helper.
 */
package com.alrino.blinklibrary.api;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The location settings allow a fix: read the device position.
 */
public class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final LocationChangeFragment fragment;

    public LocationSettingsSuccessListener(LocationChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        LocationChangeFragment.startFetchLastLocation(fragment);
    }
}
