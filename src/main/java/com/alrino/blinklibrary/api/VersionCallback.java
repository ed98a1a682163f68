/*
 * Receives the version-check response and forwards failures and responses to ApiRepository's
 * shared helpers. Responses are tagged REQUEST_VERSION so the repository's listener knows which
 * result arrived.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.VersionResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionCallback implements Callback<VersionResponse> {

    public final ApiRepository handler;

    public VersionCallback(ApiRepository handler) {

        this.handler = handler;
    }

    @Override
    public void onFailure(Call<VersionResponse> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }

    @Override
    public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
        ApiRepository.handleResponse(handler, response,
                Constant.REQUEST_VERSION);

    }
}
