/*
 * Retrofit callback for the loyalty-points call. It forwards a received reply, with the
 * restaurant-point id, or a transport failure to ApiRepository's shared static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.LoyaltyResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of the loyalty points to ApiRepository under request id 73.
 */
public class LoyaltyCallback implements Callback<LoyaltyResponse> {

    public final ApiRepository handler;

    public LoyaltyCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<LoyaltyResponse> call, Response<LoyaltyResponse> response) {
        // Non-2xx HTTP replies also come here, since Retrofit uses onFailure only when no reply
        // was received.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_RESTAURANT_POINT);
    }

    @Override
    public void onFailure(Call<LoyaltyResponse> call, Throwable t) {
        // No request id travels with a failure.
        ApiRepository.handleFailure(handler, t);
    }
}
