/*
 * Retrofit callback for the promo-detail call that forwards both outcomes to static ApiRepository
 * handlers for the repository it was built with. A failure goes on with its Throwable; any HTTP
 * response, whatever its status, goes on tagged with Constant.REQUEST_VALIDATE_PROMO.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.models.order.PromoDetailResponse;
import com.alrino.blinklibrary.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoDetailCallback
    implements Callback<PromoDetailResponse> {

    public final ApiRepository repository;

    public PromoDetailCallback(ApiRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<PromoDetailResponse> call, Throwable t) {
        ApiRepository.handleFailure(this.repository, t);
    }

    @Override
    public void onResponse(Call<PromoDetailResponse> call, Response<PromoDetailResponse> response) {
        ApiRepository.handleResponse(this.repository, response, Constant.REQUEST_VALIDATE_PROMO);
    }
}
