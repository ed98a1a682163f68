/*
 * Adapts Retrofit's callback for a payment authorization to ApiRepository. Any HTTP reply goes to
 * handleResponse tagged REQUEST_AUTHORIZE_PAYMENT, and a failure to reach the server or read the
 * reply goes to handleFailure.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.payment.AuthorizeResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of a payment authorization to ApiRepository under request id 54.
 */
public class AuthorizeCallback implements Callback<AuthorizeResponse> {

    public final ApiRepository handler;

    public AuthorizeCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<AuthorizeResponse> call, Response<AuthorizeResponse> response) {
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_AUTHORIZE_PAYMENT);
    }

    @Override
    public void onFailure(Call<AuthorizeResponse> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }
}
