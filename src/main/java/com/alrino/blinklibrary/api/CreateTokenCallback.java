/*
 * Retrofit callback for the card-token call. Both a received reply and a transport failure go to
 * ApiRepository's shared static handlers, and the request id tells the reply apart from other
 * calls.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.payment.CreateTokenResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of a card token to ApiRepository under request id 53.
 */
public class CreateTokenCallback implements Callback<CreateTokenResponse> {

    public final ApiRepository handler;

    public CreateTokenCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<CreateTokenResponse> call, Response<CreateTokenResponse> response) {
        // Retrofit sends non-2xx HTTP replies here too, not to onFailure, so handleResponse sees
        // them under this id.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_CREATE_TOKEN);
    }

    @Override
    public void onFailure(Call<CreateTokenResponse> call, Throwable t) {
        // Failures carry no request id.
        ApiRepository.handleFailure(handler, t);
    }
}
