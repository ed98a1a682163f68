/*
 * Retrofit callback for submitting a review that hands the reply or the failure to ApiRepository's
 * static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.review.ReviewResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of a submitted review to ApiRepository under request id 23.
 */
public class ReviewCallback implements Callback<ReviewResponse> {

    /**
     * The repository that receives the parsed reply or the failure.
     */
    public final ApiRepository handler;

    public ReviewCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ReviewResponse> call, Response<ReviewResponse> response) {
        // Runs for every HTTP reply, error statuses included, tagged with the review request id.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_ADD_REVIEW);
    }

    @Override
    public void onFailure(Call<ReviewResponse> call, Throwable t) {
        // A failure carries no request id, so the receiver cannot tell which request failed.
        ApiRepository.handleFailure(handler, t);
    }
}
