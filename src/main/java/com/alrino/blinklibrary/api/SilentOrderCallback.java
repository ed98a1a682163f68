/*
 * Retrofit callback for an order-list request that only passes outcomes on. A 401 sends a local
 * "PUSH_LOGOUT" broadcast, whether or not a listener is set. A 200 goes to the repository's
 * listener under REQUEST_ORDER_LIST. Any other status, and any network failure, is dropped without
 * notice.
 */
package com.alrino.blinklibrary.api;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SilentOrderCallback implements Callback<OrderResponse<JsonElement>> {

    public final ApiRepository handler;

    public SilentOrderCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<OrderResponse<JsonElement>> call, Response<OrderResponse<JsonElement>> response) {
        if (response.code() == 401) {
            LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
        } else if (handler.listener != null && response.code() == 200) {
            handler.listener.onResult(Constant.REQUEST_ORDER_LIST, response.body());
        }
    }

    @Override
    public void onFailure(Call<OrderResponse<JsonElement>> call, Throwable t) {

    }
}
