/*
 * Retrofit callback for the address request that hands both outcomes, together with the held
 * ApiRepository, to that class's static helpers: any HTTP response goes to handleResponse tagged
 * with the address request code, and a network or conversion failure goes to handleFailure.
 */
package com.alrino.blinklibrary.api;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressResponseCallback implements Callback<GetAddressResponse<JsonElement>> {

    public final ApiRepository handler;

    public AddressResponseCallback(final ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<GetAddressResponse<JsonElement>> call, Response<GetAddressResponse<JsonElement>> response) {
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_GET_ADDRESS);
    }

    @Override
    public void onFailure(Call<GetAddressResponse<JsonElement>> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }
}
