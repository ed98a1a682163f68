/*
 * Retrofit callback for removing a favourite dish that hands the reply or the failure to
 * ApiRepository's static handlers.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.AddFavouriteDishResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of removing a favourite dish to ApiRepository under REQUEST_DELETE_FAVOURITE_DISHES.
 */
public class RemoveFavouriteCallback implements Callback<AddFavouriteDishResponse> {

    /**
     * The repository that receives the parsed reply or the failure.
     */
    public final ApiRepository handler;

    public RemoveFavouriteCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<AddFavouriteDishResponse> call, Response<AddFavouriteDishResponse> response) {
        // The body is read as AddFavouriteDishResponse, the same type as for adding a favourite;
        // the request id marks it as a removal.
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_DELETE_FAVOURITE_DISHES);
    }

    @Override
    public void onFailure(Call<AddFavouriteDishResponse> call, Throwable t) {
        // A failure carries no request id, so the receiver cannot tell which request failed.
        ApiRepository.handleFailure(handler, t);
    }
}
