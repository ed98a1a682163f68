/*
 * Forwards the Retrofit result of the OTP verification request to ApiRepository's shared handlers,
 * tagging a response with the verify-OTP request code and passing a failure's Throwable on
 * unchanged.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.VerifyOtpResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpCallback implements Callback<VerifyOtpResponse> {

    public final ApiRepository handler;

    public VerifyOtpCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
        // The request code tells the shared handler which request this response belongs to.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_VERIFY_OTP);
    }

    @Override
    public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }

}
