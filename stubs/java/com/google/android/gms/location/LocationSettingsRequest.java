// Stand-in for Google Play services' location settings request (an outside location service): the
// location requests whose settings are checked (see SettingsClient).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {

    final List<LocationRequest> requests = new ArrayList<>();
    boolean alwaysShow;

    public static final class Builder {

        private final LocationSettingsRequest request = new LocationSettingsRequest();

        public Builder addLocationRequest(LocationRequest locationRequest) {
            request.requests.add(locationRequest);
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            request.alwaysShow = show;
            return this;
        }

        public LocationSettingsRequest build() {
            return request;
        }
    }
}
