/*
 * Retrofit callback for deleting a saved card. Replies are passed to ApiRepository's shared
 * handler with the card-delete id so it can be told apart from other calls.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.payment.DeleteCardResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the reply to a saved card's delete to ApiRepository under result 56.
 */
public class DeleteCardCallback implements Callback<DeleteCardResponse> {
    public final ApiRepository owner;

    public DeleteCardCallback(ApiRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<DeleteCardResponse> call, Throwable t) {
        // The failure path passes no request id.
        ApiRepository.handleFailure(this.owner, t);
    }

    @Override
    public void onResponse(Call<DeleteCardResponse> call, Response<DeleteCardResponse> response) {
        // HTTP error replies also arrive here under this id, since Retrofit calls onFailure only
        // when no reply was received.
        ApiRepository.handleResponse(this.owner, response, Constant.REQUEST_CARD_DELETE);
    }
}
