package com.alrino.blinklibrary.api;

import android.content.Intent;

import com.alrino.blinklibrary.models.payment.CardResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Retrofit callback for the saved card list; results are delivered to the repository's listener
 * under request code 55.
 */
public class CardListCallback implements Callback<CardResponse> {

    public final ApiRepository listener;

    public CardListCallback(ApiRepository listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<CardResponse> call, Response<CardResponse> response) {
        // A 401 broadcasts a logout event instead of delivering a result; any other code reaches
        // the listener as ApiRepository maps it.
        if (response.code() == 401) {
            LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
        } else {
            ApiRepository.handleResponse(listener, response, Constant.REQUEST_CARD_LIST);
        }
    }

    /**
     * Network failures reach the listener as ApiRepository maps them.
     */
    @Override
    public void onFailure(Call<CardResponse> call, Throwable t) {
        ApiRepository.handleFailure(listener, t);
    }
}
