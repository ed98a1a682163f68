package com.alrino.blinklibrary.api;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Takes the first live position when no fix was cached, stops the updates and preselects the city
 * and area that contain it.
 */
public class LocationUpdateCallback extends LocationCallback {

    public final LocationChangeFragment fragment;
    public final FusedLocationProviderClient client;

    public LocationUpdateCallback(LocationChangeFragment fragment, FusedLocationProviderClient client) {
        this.fragment = fragment;
        this.client = client;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Updates stop before the position is applied, so only this first result moves the picker.
        client.removeLocationUpdates(this);
        // getLastLocation gives the newest position in this batch.
        LocationChangeFragment.applyLocation(fragment, result.getLastLocation());
    }
}
