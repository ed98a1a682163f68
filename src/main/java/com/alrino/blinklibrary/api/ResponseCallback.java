/*
 * Retrofit string callback whose constructor ignores its repository argument and whose response
 * and failure handlers have empty bodies.
 */
package com.alrino.blinklibrary.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<String> {

    public ResponseCallback(ApiRepository cartPresenter) {
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
