/*
 * Retrofit callback for placing an order that hands both the reply and any failure to
 * ApiRepository's static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.order.PlaceOrderResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of a placed order to ApiRepository under request id 38.
 */
public class PlaceOrderCallback implements Callback<PlaceOrderResponse> {

    /**
     * The repository that receives the parsed reply or the failure.
     */
    public final ApiRepository handler;

    public PlaceOrderCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
        // Retrofit calls this for any HTTP reply, error statuses included; the request id tells
        // the receiver which reply it is.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_PLACE_ORDER);
    }

    @Override
    public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
        // No request id goes with a failure, so the receiver is not told which request failed.
        ApiRepository.handleFailure(handler, t);
    }
}
