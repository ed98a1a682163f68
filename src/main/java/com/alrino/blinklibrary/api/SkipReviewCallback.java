package com.alrino.blinklibrary.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Skipping a review is fire-and-forget: neither the reply nor a failure is reported.
 */
public class SkipReviewCallback implements Callback<JsonObject> {

    /**
     * The handler is accepted but never stored, so no listener is ever reached.
     */
    public SkipReviewCallback(ApiRepository handler) {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}
