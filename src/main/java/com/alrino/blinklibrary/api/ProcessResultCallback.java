/*
 * Retrofit callback for the 3-D Secure result request that hands the reply or the failure to
 * ApiRepository's static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.payment.ProcessResultResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of the 3-D Secure result to ApiRepository under request id 52.
 */
public class ProcessResultCallback implements Callback<ProcessResultResponse> {

    /**
     * The repository that receives the parsed reply or the failure.
     */
    public final ApiRepository handler;

    public ProcessResultCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ProcessResultResponse> call, Response<ProcessResultResponse> response) {
        // Runs for every HTTP reply, error statuses included; the request id lets the receiver
        // tell this reply from others.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_PROCESS_RESULT);
    }

    @Override
    public void onFailure(Call<ProcessResultResponse> call, Throwable t) {
        // A failure carries no request id, so the receiver cannot tell which request failed.
        ApiRepository.handleFailure(handler, t);
    }
}
