/*
 * Retrofit callback for marking a promo code as used that hands the reply or the failure to
 * ApiRepository's static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.order.PromoUseResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of marking a promo code used to ApiRepository under request id 41.
 */
public class PromoUseCallback implements Callback<PromoUseResponse> {

    /**
     * The repository that receives the parsed reply or the failure.
     */
    public final ApiRepository handler;

    public PromoUseCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<PromoUseResponse> call, Response<PromoUseResponse> response) {
        // Runs for every HTTP reply, error statuses included, tagged with the promo-use request
        // id.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_USE_PROMO);
    }

    @Override
    public void onFailure(Call<PromoUseResponse> call, Throwable t) {
        // A failure carries no request id, so the receiver cannot tell which request failed.
        ApiRepository.handleFailure(handler, t);
    }
}
