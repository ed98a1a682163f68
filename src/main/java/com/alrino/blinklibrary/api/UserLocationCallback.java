/*
 * Retrofit callback for a user-location request: the constructor keeps nothing and both handlers
 * are empty, so the call's result has no effect.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.UserLocationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserLocationCallback implements Callback<UserLocationResponse> {

    public UserLocationCallback(ApiRepository presenter) {

    }

    @Override
    public void onResponse(Call<UserLocationResponse> call, Response<UserLocationResponse> response) {

    }

    @Override
    public void onFailure(Call<UserLocationResponse> call, Throwable t) {

    }
}
