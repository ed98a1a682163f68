/*
 * Retrofit callback for the forgot-password call. It hands a received reply, with the
 * forgot-password id, or a transport failure to ApiRepository's shared static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.ForgotPasswordResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of a forgot-password request to ApiRepository under request id 8.
 */
public class ForgotPasswordCallback implements Callback<ForgotPasswordResponse> {

    public final ApiRepository handler;

    public ForgotPasswordCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
        // Retrofit delivers HTTP error replies here as well, so handleResponse gets those under
        // this id.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_FORGOT_PASS);
    }

    @Override
    public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
        // Failures are passed on without a request id.
        ApiRepository.handleFailure(handler, t);
    }
}
