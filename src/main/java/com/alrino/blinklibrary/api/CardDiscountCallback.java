/*
 * Adapts Retrofit's callback for the card discount lookup. Replies go to
 * ApiRepository.handleResponse tagged REQUEST_CARD_DISCOUNT, and transport failures go to
 * handleFailure.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.payment.CardDiscountResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of the card discounts to ApiRepository under request id 57.
 */
public class CardDiscountCallback implements Callback<CardDiscountResponse> {

    public final ApiRepository handler;

    public CardDiscountCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<CardDiscountResponse> call, Response<CardDiscountResponse> response) {
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_CARD_DISCOUNT);
    }

    @Override
    public void onFailure(Call<CardDiscountResponse> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }
}
