/*
 * Retrofit callback for order-list calls. A response goes to ApiRepository.handleResponse tagged
 * REQUEST_ORDER_LIST, and a transport failure goes to handleFailure. Both use the repository given
 * at construction, so its listener receives the result.
 */
package com.alrino.blinklibrary.api;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCallback implements Callback<OrderResponse<JsonElement>> {

  public final ApiRepository handler;

  public OrderCallback(ApiRepository handler) {
    this.handler = handler;
  }

  @Override
  public void onResponse(Call<OrderResponse<JsonElement>> call, Response<OrderResponse<JsonElement>> response) {
    ApiRepository.handleResponse(handler, response, Constant.REQUEST_ORDER_LIST);
  }

  @Override
  public void onFailure(Call<OrderResponse<JsonElement>> call, Throwable t) {
    ApiRepository.handleFailure(handler, t);
  }

}
