/*
 * Retrofit callback for a checkout call that hands both outcomes to ApiRepository: a response is
 * handled as REQUEST_CHECKOUT for the given presenter, and a transport failure goes to
 * handleFailure with its error.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.CheckoutResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutCallback implements Callback<CheckoutResponse> {

    public final ApiRepository presenter;

    public CheckoutCallback(ApiRepository presenter) { this.presenter = presenter; }

    @Override public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
        ApiRepository.handleResponse(presenter, response, Constant.REQUEST_CHECKOUT);
    }

    @Override public void onFailure(Call<CheckoutResponse> call, Throwable t) {
        ApiRepository.handleFailure(presenter, t);
    }
}
