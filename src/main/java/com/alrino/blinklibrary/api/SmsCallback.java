/*
 * Retrofit callback for the send-SMS call. Responses go to ApiRepository.handleResponse tagged
 * REQUEST_SEND_SMS, and failures go to handleFailure, so the given repository's listener receives
 * the outcome.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.login.SendSmsResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsCallback implements Callback<SendSmsResponse> {

  public final ApiRepository handler;

  public SmsCallback(ApiRepository handler) {
    this.handler = handler;
  }

  @Override
  public void onResponse(Call<SendSmsResponse> call, Response<SendSmsResponse> response) {
    ApiRepository.handleResponse(handler, response, Constant.REQUEST_SEND_SMS);
  }

  @Override
  public void onFailure(Call<SendSmsResponse> call, Throwable t) {
    ApiRepository.handleFailure(handler, t);
  }

}
