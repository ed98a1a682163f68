// Stand-in for Google Play services' location request (an outside location service).
package com.google.android.gms.location;

/**
 * Priority defaults to high accuracy here; Play services' create() defaults to balanced power.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = PRIORITY_HIGH_ACCURACY;
    long interval = 3600000, fastestInterval = 600000, maxWaitTime;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTime = millis;
        return this;
    }
}
