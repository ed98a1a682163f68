package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a sign-up's outcome to ApiRepository under request id 13, passing the whole Response so
 * that its Session header can be read, as login does.
 */
public class RegistrationCallback implements Callback<LoginResponse> {

    public final ApiRepository handler;

    public RegistrationCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // handleRawResponse takes the request id before the response, the reverse of
        // handleResponse's argument order.
        ApiRepository.handleRawResponse(handler, Constant.REQUEST_REGISTRATION, response);
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        // Network and parsing failures arrive here and go to the handler without a request id.
        ApiRepository.handleFailure(handler, t);
    }
}
