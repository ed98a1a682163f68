/*
 * Retrofit callback for the confirm-detail request that passes both outcomes to ApiRepository.
 * Failures go to handleFailure with the throwable. Every HTTP response, successful or not, goes to
 * handleResponse tagged with REQUEST_CONFIRM_DETAIL, which identifies this request to the shared
 * handler.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.payment.ConfirmDetailResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmDetailCallback implements Callback<ConfirmDetailResponse> {
    public final ApiRepository owner;

    public ConfirmDetailCallback(ApiRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ConfirmDetailResponse> call, Throwable t) {
        ApiRepository.handleFailure(this.owner, t);
    }

    @Override
    public void onResponse(Call<ConfirmDetailResponse> call, Response<ConfirmDetailResponse> response) {
        ApiRepository.handleResponse(this.owner, response, Constant.REQUEST_CONFIRM_DETAIL);
    }
}
