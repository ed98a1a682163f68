/*
 * Receives the reset-password response and hands both outcomes to ApiRepository's shared helpers.
 * Responses are tagged REQUEST_RESET_PASS so the repository's listener can tell this result from
 * others.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.ResetPasswordResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthCallback implements Callback<ResetPasswordResponse> {

    public final ApiRepository handler;

    public AuthCallback(ApiRepository handler) {

        this.handler = handler;
    }

    @Override
    public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
        // Network or conversion failures go through the same shared failure path as every other
        // request.
        ApiRepository.handleFailure(handler, t);
    }

    @Override
    public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
        ApiRepository.handleResponse(handler, response,
                Constant.REQUEST_RESET_PASS);

    }
}
