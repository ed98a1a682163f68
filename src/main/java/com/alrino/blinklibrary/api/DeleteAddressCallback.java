/*
 * Retrofit callback for the delete-address request that passes both outcomes to ApiRepository.
 * Failures go to handleFailure with the throwable. Every HTTP response, successful or not, goes to
 * handleResponse tagged with REQUEST_DELETE_ADDRESS, which identifies this request to the shared
 * handler.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.address.DeleteAddressResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAddressCallback implements Callback<DeleteAddressResponse> {
    public final ApiRepository owner;

    public DeleteAddressCallback(ApiRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<DeleteAddressResponse> call, Throwable t) {
        ApiRepository.handleFailure(this.owner, t);
    }

    @Override
    public void onResponse(Call<DeleteAddressResponse> call, Response<DeleteAddressResponse> response) {
        ApiRepository.handleResponse(this.owner, response, Constant.REQUEST_DELETE_ADDRESS);
    }
}
