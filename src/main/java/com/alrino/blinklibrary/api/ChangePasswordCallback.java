/*
 * Adapts Retrofit's callback for a password change. A transport failure goes to
 * ApiRepository.handleFailure, and any HTTP reply goes to handleResponse tagged
 * REQUEST_CHANGE_PASS.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.ChangePassResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the reply to a password change to ApiRepository under result 7.
 */
public class ChangePasswordCallback implements Callback<ChangePassResponse> {
    /**
     * The repository that receives both outcomes.
     */
    public final ApiRepository owner;

    public ChangePasswordCallback(ApiRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ChangePassResponse> call, Throwable t) {
        ApiRepository.handleFailure(this.owner, t);
    }

    @Override
    public void onResponse(Call<ChangePassResponse> call, Response<ChangePassResponse> response) {
        ApiRepository.handleResponse(this.owner, response, Constant.REQUEST_CHANGE_PASS);
    }
}
