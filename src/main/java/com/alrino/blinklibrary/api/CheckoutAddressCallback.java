/*
 * Retrofit callback for the address request. It reports the result to the ApiRepository's listener
 * under REQUEST_GET_ADDRESS, or broadcasts a logout on HTTP 401.
 */
package com.alrino.blinklibrary.api;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CheckoutAddressCallback implements Callback<GetAddressResponse<JsonElement>> {

    public final ApiRepository presenter;

    public CheckoutAddressCallback(ApiRepository apiRepository) {
        this.presenter = apiRepository;
    }

    @Override
    public void onResponse(Call<GetAddressResponse<JsonElement>> call, Response<GetAddressResponse<JsonElement>> response) {
        // A 401 sends the local PUSH_LOGOUT broadcast and does not notify the listener. With no
        // listener set, any other reply is ignored.
        if (response.code() == 401) {
            LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
        } else if (this.presenter.listener == null) {
        } else {
            // Only status 200 passes the parsed body; any other code reports null, the same as a
            // network failure.
            if (response.code() == 200) {
                this.presenter.listener.onResult(Constant.REQUEST_GET_ADDRESS, response.body());
            } else {
                this.presenter.listener.onResult(Constant.REQUEST_GET_ADDRESS, null);
            }
        }
    }

    @Override
    public void onFailure(Call<GetAddressResponse<JsonElement>> call, Throwable th) {
        // Failures also report null, and are dropped when no listener is set.
        ApiRepository.ResultCallback resultCallback = this.presenter.listener;
        if (resultCallback != null) {
            resultCallback.onResult(Constant.REQUEST_GET_ADDRESS, null);
        }
    }
}
