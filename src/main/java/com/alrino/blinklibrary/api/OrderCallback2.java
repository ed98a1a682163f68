package com.alrino.blinklibrary.api;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.utilities.Global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OrderCallback2 implements Callback<OrderResponse<JsonElement>> {

    public final ApiRepository parent;

    public OrderCallback2(ApiRepository cartPresenter) {
        parent = cartPresenter;
    }

    @Override
    public void onResponse(Call<OrderResponse<JsonElement>> call, Response<OrderResponse<JsonElement>> response) {
        if (response.code() == 401) {
            LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
        } else if (parent.listener != null && response.code() == 200) {
            parent.listener.onResult(16, response.body());
        }
    }

    @Override
    public void onFailure(Call<OrderResponse<JsonElement>> call, Throwable t) {

    }
}
