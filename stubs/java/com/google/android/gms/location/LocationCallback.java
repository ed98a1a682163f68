// Stand-in for Google Play services' location callback (an outside location service).
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
