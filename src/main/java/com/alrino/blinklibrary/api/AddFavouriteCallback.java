/*
 * Adapts Retrofit's two callback methods to ApiRepository's static handlers. A reply, successful
 * or not, goes to handleResponse tagged REQUEST_ADD_FAVOURITE_DISHES, and a transport failure goes
 * to handleFailure with its throwable.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.AddFavouriteDishResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the outcome of adding a favourite dish to ApiRepository under REQUEST_ADD_FAVOURITE_DISHES.
 */
public class AddFavouriteCallback implements Callback<AddFavouriteDishResponse> {

    /**
     * The repository that gets both outcomes; it is passed through unchanged.
     */
    public final ApiRepository handler;

    public AddFavouriteCallback(ApiRepository handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<AddFavouriteDishResponse> call, Response<AddFavouriteDishResponse> response) {
        ApiRepository.handleResponse(handler, response, Constant.REQUEST_ADD_FAVOURITE_DISHES);
    }

    @Override
    public void onFailure(Call<AddFavouriteDishResponse> call, Throwable t) {
        ApiRepository.handleFailure(handler, t);
    }
}
