package com.alrino.blinklibrary.api;

import android.content.Intent;

import com.alrino.blinklibrary.models.payment.CardResponse;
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
        // A 401 broadcasts a logout event instead of delivering a result; any other non-200 code
        // is ignored.
        if (response.code() == 401) {
            LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
        } else if (response.code() == 200) {
            listener.listener.onResult(55, response.body());
        }
    }

    /**
     * Network failures are ignored, so the listener never hears about them.
     */
    @Override
    public void onFailure(Call<CardResponse> call, Throwable t) {
    }
}
