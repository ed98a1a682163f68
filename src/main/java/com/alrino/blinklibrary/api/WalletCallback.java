/*
 * Retrofit callback for the wallet balance request: a reply goes to ApiRepository.handleResponse
 * tagged REQUEST_WALLET_DATA and a failure goes to handleFailure, both with the repository given
 * at construction.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.WalletResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of the wallet balance to ApiRepository under request id 48.
 */
public class WalletCallback implements Callback<WalletResponse> {

    public final ApiRepository handler;

    public WalletCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_WALLET_DATA);
    }

    @Override
    public void onFailure(Call<WalletResponse> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }
}
