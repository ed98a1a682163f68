/*
 * Retrofit callback for the order-detail request that hands both outcomes, together with the held
 * ApiRepository, to that class's static helpers: any HTTP response goes to handleResponse tagged
 * with the order-detail request code, and a network or conversion failure goes to handleFailure.
 */
package com.alrino.blinklibrary.api;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderResponseCallback implements Callback<OrderResponse<JsonElement>> {

    public final ApiRepository handler;

    public OrderResponseCallback(final ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<OrderResponse<JsonElement>> call, Response<OrderResponse<JsonElement>> response) {
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_ORDER_DETAIL);
    }

    @Override
    public void onFailure(Call<OrderResponse<JsonElement>> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }
}
