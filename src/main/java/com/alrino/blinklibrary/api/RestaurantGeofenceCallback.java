/*
 * Retrofit callback for the restaurant geofence call that forwards both outcomes to static
 * ApiRepository handlers for its repository. A failure goes on with its Throwable; any HTTP
 * response, whatever its status, goes on tagged with Constant.REQUEST_RESTAURANT_GEOFENCE.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.RestaurantGeofenceResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantGeofenceCallback
    implements Callback<RestaurantGeofenceResponse> {

    public final ApiRepository repository;

    public RestaurantGeofenceCallback(ApiRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<RestaurantGeofenceResponse> call, Throwable t) {
        ApiRepository.handleFailure(this.repository, t);
    }

    @Override
    public void onResponse(Call<RestaurantGeofenceResponse> call, Response<RestaurantGeofenceResponse> response) {
        ApiRepository.handleResponse(this.repository, response, Constant.REQUEST_RESTAURANT_GEOFENCE);
    }
}
