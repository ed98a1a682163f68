/*
 * Wraps the app's backend calls in methods that each build a request, derive an authorization
 * value from it and enqueue it with Retrofit. Most callbacks pass the outcome to handleResponse,
 * handleRawResponse or handleFailure. Those handlers turn HTTP codes and exceptions into one call
 * on the shared listener: the request id with the data on success, or Constant.REQUEST_FAILED with
 * an error value otherwise. A 401 also sends a local PUSH_LOGOUT broadcast. The handlers read the
 * listener when each result arrives and drop the result while it is null. logEvent is static and
 * never reports.
 */
package com.alrino.blinklibrary.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.EasyPaisaRequest;
import com.alrino.blinklibrary.models.EasyPaisaResponse;
import com.alrino.blinklibrary.models.FavouriteDishResponse;
import com.alrino.blinklibrary.models.LogEventRequest;
import com.alrino.blinklibrary.models.SplashOfferResponse;
import com.alrino.blinklibrary.models.TpDirectRequest;
import com.alrino.blinklibrary.models.TpDirectResponse;
import com.alrino.blinklibrary.models.UpdateDetailRequest;
import com.alrino.blinklibrary.models.UpdateDetailResponse;
import com.alrino.blinklibrary.models.category.IndividualCategoryResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.models.order.ConfirmOrderRequest;
import com.alrino.blinklibrary.models.order.ConfirmOrderResponse;
import com.alrino.blinklibrary.models.order.RejectOrderRequest;
import com.alrino.blinklibrary.models.order.RejectOrderResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ApiRepository {

    /**
     * Read when each response arrives, not when the request is sent, so replacing it while calls
     * are pending redirects their results; while it is null, results routed through the handlers
     * below are dropped.
     */
    public ResultCallback listener;

    /**
     * Sends a login request; the listener receives the whole response.
     */

    public void login(String userName, String password, String deviceToken) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        // The call built with an empty authorization is used only for its Request, which
        // Utility.getAuthentication turns into the header value; that first call is never
        // enqueued. The same two-step pattern precedes each authorized request below.
        String authorization = Utility.getAuthentication(apiService.loginUser("", userName, password, deviceToken).request());
        Call<LoginResponse> call = apiService.loginUser(authorization, userName, password, deviceToken);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // handleRawResponse hands over the whole Response on 200 rather than only its
                // body, so the listener can read status and headers as well as the LoginResponse.
                handleRawResponse(ApiRepository.this, Constant.REQUEST_LOGIN, response);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    /**
     * Sends updated user details to the server.
     */

    public void updateDetails(String socialStatus, String emailId, String phoneFull, String countryCode) {

        UpdateDetailRequest request = new UpdateDetailRequest();
        request.setIs_socail(socialStatus);
        request.setEmail(emailId);
        request.setPhone(phoneFull);
        request.setCode(countryCode);

        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.updateUserDetail("", request).request());
        Call<UpdateDetailResponse> call = apiService.updateUserDetail(authorization, request);
        call.enqueue(new Callback<UpdateDetailResponse>() {
            @Override
            public void onResponse(Call<UpdateDetailResponse> call, Response<UpdateDetailResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_UPDATE_DETAIL);
            }

            @Override
            public void onFailure(Call<UpdateDetailResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    /**
     * Rejects an order whose online payment failed.
     */

    public void rejectOrder(String orderId, String response) {

        RejectOrderRequest request = new RejectOrderRequest();
        request.setOrderId(orderId);
        // The status and comment are fixed; only the order id and the payment response vary from
        // call to call.
        request.setStatus("4");
        request.setComment("Online payment failed");
        request.setPayment_response(response);

        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.rejectOrder("", request).request());
        Call<RejectOrderResponse> call = apiService.rejectOrder(authorization, request);
        call.enqueue(new Callback<RejectOrderResponse>() {
            @Override
            public void onResponse(Call<RejectOrderResponse> call, Response<RejectOrderResponse> response) {
                // Unlike handleResponse, the logout broadcast here fires on 401 even with no
                // listener set, and Retrofit leaves the body null for error codes, so other
                // failures deliver nothing; a non-null body is delivered as REQUEST_ORDER_UPDATE.
                if (response.code() == 401) {
                    LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
                } else if (listener != null && response.body() != null) {
                    listener.onResult(Constant.REQUEST_ORDER_UPDATE, response.body());
                }
            }

            // Network failures are swallowed, so the listener hears nothing when the rejection
            // could not be sent.
            @Override
            public void onFailure(Call<RejectOrderResponse> call, Throwable t) {

            }
        });
    }


    public void fetchFavouriteDishes(int restaurantId, int page) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.getDishFavourite("", restaurantId, page).request());
        Call<FavouriteDishResponse> call = apiService.getDishFavourite(authorization, restaurantId, page);
        call.enqueue(new Callback<FavouriteDishResponse>() {
            @Override
            public void onResponse(Call<FavouriteDishResponse> call, Response<FavouriteDishResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_FAVOURITE_DISHES);
            }

            @Override
            public void onFailure(Call<FavouriteDishResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    public void fetchCategory(int categoryId) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.getRestaurantBranch("", categoryId).request());
        // The reply's payload is kept as a raw JsonElement and reported under
        // REQUEST_RESTAURANT_DETAIL for the listener to interpret.
        Call<IndividualCategoryResponse<JsonElement>> call = apiService.getRestaurantBranch(authorization, categoryId);
        call.enqueue(new Callback<IndividualCategoryResponse<JsonElement>>() {
            @Override
            public void onResponse(Call<IndividualCategoryResponse<JsonElement>> call, Response<IndividualCategoryResponse<JsonElement>> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_RESTAURANT_DETAIL);
            }

            @Override
            public void onFailure(Call<IndividualCategoryResponse<JsonElement>> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    public void sendTpDirect(TpDirectRequest tpDirectRequest, String tpToken) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        // The token becomes part of the path, so postTpDirect receives the path as an argument;
        // for token abc the path is tappay/tokens/abc.
        String url = "tappay/tokens/" + tpToken;
        String authorization = Utility.getAuthentication(apiService.postTpDirect(url, "", tpDirectRequest).request());
        Call<TpDirectResponse> call = apiService.postTpDirect(url, authorization, tpDirectRequest);
        call.enqueue(new Callback<TpDirectResponse>() {
            @Override
            public void onResponse(Call<TpDirectResponse> call, Response<TpDirectResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_TPDIRECT);
            }

            @Override
            public void onFailure(Call<TpDirectResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    public void confirmCardOrder(String orderID, String cardToken, String cardNumber, String cardId, String paymentResponse) {
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setOrderId(orderID);
        request.setCard_num(cardNumber);
        request.setPayment_ref_id(cardId);
        request.setPayment_response(paymentResponse);

        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.updateOrder("", request).request());
        // An empty or null card token selects updateOrder, otherwise updateOrderWithAuth carries
        // the token; the authorization value is derived from the updateOrder request in both
        // cases.
        Call<ConfirmOrderResponse> call = TextUtils.isEmpty(cardToken) ? apiService.updateOrder(authorization, request) : apiService.updateOrderWithAuth(authorization, cardToken, request);
        call.enqueue(new Callback<ConfirmOrderResponse>() {
            @Override
            public void onResponse(Call<ConfirmOrderResponse> call, Response<ConfirmOrderResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_CONFIRM_ORDER);
            }

            @Override
            public void onFailure(Call<ConfirmOrderResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    /**
     * Static, so it needs no repository or listener; both the response and any failure are
     * ignored.
     */
    public static void logEvent(LogEventRequest request) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.logEvents("", request).request());
        Call<JSONObject> call = apiService.logEvents(authorization, request);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    public void fetchSplashOffer(String deviceId, int width, int height) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.getSplash("", deviceId, width, height).request());
        Call<SplashOfferResponse> call = apiService.getSplash(authorization, deviceId, width, height);
        call.enqueue(new Callback<SplashOfferResponse>() {
            @Override
            public void onResponse(Call<SplashOfferResponse> call, Response<SplashOfferResponse> response) {
                // Only a 200 reaches the listener, with a body that may be null; other codes and
                // network failures produce no callback, so callers get no error report for this
                // request.
                if (listener != null) {
                    if (response.code() == 200) {
                        listener.onResult(Constant.REQUEST_SPLASH_OFFER, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<SplashOfferResponse> call, Throwable t) {
            }
        });
    }

    public void payEasyPaisa(String easyPaisaId, String paymentResponse, String transactionId) {
        EasyPaisaRequest request = new EasyPaisaRequest();
        // Store id and account number come from string resources, and the caller's easyPaisaId
        // becomes the order id; this request goes to a separate service and gets no computed
        // authorization value.
        request.setStoreId(Global.CONTEXT.getString(R.string.easy_paisa_store_id));
        request.setAccountNum(Global.CONTEXT.getString(R.string.easy_paisa_account_num));
        request.setOrderId(easyPaisaId);
        // The Easypaisa service is built once, on first use, and then shared through
        // ApiServiceProvider.easyPaisaService; later calls reuse its client settings.
        if (ApiServiceProvider.easyPaisaService == null) {
            // The three-minute connect and read timeouts apply only to this Easypaisa client.
            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.MINUTES).readTimeout(3, TimeUnit.MINUTES);
            // Body logging is added only when the logging resource flag is true; added before
            // HeaderInterceptor, it runs first and logs the request as it was before that
            // interceptor.
            if (Global.CONTEXT.getResources().getBoolean(R.bool.logging)) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClient.addInterceptor(interceptor);
            }
            httpClient.addInterceptor(new HeaderInterceptor());

            ApiServiceProvider.easyPaisaService = new Retrofit.Builder()
                    .baseUrl("https://easypay.easypaisa.com.pk/easypay-service/rest/v4/")
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(AddressApi.class);
        }

        // The service is non-null here because the block above builds it whenever it is missing.
        Call<EasyPaisaResponse> easyPaisaCall = ApiServiceProvider.easyPaisaService.inquireTransaction(request);

        easyPaisaCall.enqueue(new Callback<EasyPaisaResponse>() {
            @Override
            public void onResponse(Call<EasyPaisaResponse> call, Response<EasyPaisaResponse> response) {
                // On success the caller's payment response and transaction id are attached to the
                // reply body, so the listener gets them with the inquiry result; other codes go
                // through handleResponse unchanged.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        response.body().setPaymentResponse(paymentResponse);
                        response.body().setTransactionId(transactionId);
                    }
                }
                handleResponse(ApiRepository.this, response, Constant.REQUEST_EASY_PAISA_INQUIRE_TRANSACTION);
            }

            @Override
            public void onFailure(Call<EasyPaisaResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    public void confirmOrder(String orderId, String cardToken, String reference_id, String payment_json) {
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setOrderId(orderId);
        request.setPayment_ref_id(reference_id);
        request.setPayment_response(payment_json);

        final AddressApi apiService = ApiServiceProvider.getApiService();
        // Always sends through updateOrderWithAuth with the card token, and the authorization
        // value is derived from that same request; no card number is set on the request.
        String authorization = Utility.getAuthentication(apiService.updateOrderWithAuth("", cardToken, request).request());
        Call<ConfirmOrderResponse> call = apiService.updateOrderWithAuth(authorization, cardToken, request);
        call.enqueue(new Callback<ConfirmOrderResponse>() {
            @Override
            public void onResponse(Call<ConfirmOrderResponse> call, Response<ConfirmOrderResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_CONFIRM_ORDER);
            }

            @Override
            public void onFailure(Call<ConfirmOrderResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    public void confirmOrderWithoutCard(String orderId, String reference_id, String payment_json) {
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setOrderId(orderId);
        request.setPayment_ref_id(reference_id);
        request.setPayment_response(payment_json);

        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.updateOrder("", request).request());
        // Same request fields as confirmOrder, but sent through updateOrder with no card token.
        Call<ConfirmOrderResponse> call = apiService.updateOrder(authorization, request);
        call.enqueue(new Callback<ConfirmOrderResponse>() {
            @Override
            public void onResponse(Call<ConfirmOrderResponse> call, Response<ConfirmOrderResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_CONFIRM_ORDER);
            }

            @Override
            public void onFailure(Call<ConfirmOrderResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    /**
     * The menus of one branch, delivered under id 60.
     */
    public void fetchMenu(String restaurantId, String branchId) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.getAllMenu("", restaurantId, branchId).request());
        Call<MenuResponse> call = apiService.getAllMenu(authorization, restaurantId, branchId);
        call.enqueue(new Callback<MenuResponse>() {
            @Override
            public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {
                handleResponse(ApiRepository.this, response, Constant.REQUEST_ALL_MENU);
            }

            @Override
            public void onFailure(Call<MenuResponse> call, Throwable t) {
                handleFailure(ApiRepository.this, t);
            }
        });
    }

    /**
     * Tells the backend the user's city, language and push token; the reply is not used.
     */
    public void userCity(String city, String language, String deviceToken) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.getUserCity("", city, 1, language, deviceToken).request());
        // Both calls get identical arguments, including the fixed 1, and differ only in the
        // authorization; the result goes to UserLocationCallback, not the shared handlers.
        apiService.getUserCity(authorization, city, 1, language, deviceToken).enqueue(new UserLocationCallback(this));
    }

    /**
     * One page of the user's orders, delivered under id 16 without error reports.
     */
    public void fetchUserOrderList(int restaurantId, int branchId, int start, int limit) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.getUserOrderList("", restaurantId, branchId, start, limit).request());
        // SilentOrderCallback is given this repository, not the listener directly, so the listener
        // that is set when the reply arrives is the one used.
        apiService.getUserOrderList(authorization, restaurantId, branchId, start, limit).enqueue(new SilentOrderCallback(this));
    }

    /**
     * Sets a new password with the code the user received, delivered under id 9.
     */
    public void resetPassword(String code, String email, String password) {
        final AddressApi apiService = ApiServiceProvider.getApiService();
        String authorization = Utility.getAuthentication(apiService.resetPassword("", code, email, password).request());
        apiService.resetPassword(authorization, code, email, password).enqueue(new AuthCallback(this));
    }

    /**
     * Receives request results; errors arrive with request id 0 and a message as data.
     */
    public interface ResultCallback {
        void onResult(int requestId, Object data);
    }

    /**
     * Maps an HTTP status to a single listener call: 200 delivers the body under requestId; 500
     * and 404 give SERVER_ERROR, 502 BAD_GATEWAY, 401 UNAUTHORIZED_ERROR and then a PUSH_LOGOUT
     * broadcast, and any other code its status message, all under REQUEST_FAILED. For example a
     * 201 counts as a failure carrying its reason phrase, and a 200 with an empty body delivers
     * null. With no listener nothing happens, not even the logout broadcast.
     */
    public static void handleResponse(ApiRepository repository, Response response, int requestId) {
        if (repository.listener != null) {
            if (response.code() == 200) {
                repository.listener.onResult(requestId, response.body());
            } else if (response.code() == 500 || response.code() == 404) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.SERVER_ERROR);
            } else if (response.code() == 502) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.BAD_GATEWAY);
            } else if (response.code() == 401) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.UNAUTHORIZED_ERROR);
                // The failure is reported before the broadcast, so the listener sees the error
                // first.
                LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
            } else
                repository.listener.onResult(Constant.REQUEST_FAILED, response.message());
        }
    }

    /**
     * Same mapping as handleResponse, except that a 200 delivers the Response object itself, so
     * the receiver must unwrap body().
     */
    public static void handleRawResponse(ApiRepository repository, int requestId, Response response) {
        if (repository.listener != null) {
            if (response.code() == 200) {
                repository.listener.onResult(requestId, response);
            } else if (response.code() == 500 || response.code() == 404) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.SERVER_ERROR);
            } else if (response.code() == 502) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.BAD_GATEWAY);
            } else if (response.code() == 401) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.UNAUTHORIZED_ERROR);
                LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("PUSH_LOGOUT"));
            } else
                repository.listener.onResult(Constant.REQUEST_FAILED, response.message());
        }
    }

    public static void handleFailure(ApiRepository repository, Throwable t) {
        if (repository.listener != null) {
            // SocketTimeoutException is itself an IOException, so it must be tested first or it
            // would fall into the IOException branch.
            if (t instanceof SocketTimeoutException) {
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.SLOW_NETWORK_ERROR);
            } else if (t instanceof IOException) {
                // For other I/O errors the connection state decides: with no internet every such
                // error is reported as NETWORK_ERROR; with internet, unknown host and unknown
                // service get their own errors and the rest UNKNOWN_ERROR.
                if (Utility.isInternetAvailable()) {
                    if (t instanceof UnknownHostException) {
                        repository.listener.onResult(Constant.REQUEST_FAILED, Constant.HOST_ERROR);
                    } else if (t instanceof UnknownServiceException) {
                        repository.listener.onResult(Constant.REQUEST_FAILED, Constant.SERVICE__ERROR);
                    } else {
                        repository.listener.onResult(Constant.REQUEST_FAILED, Constant.UNKNOWN_ERROR);
                    }
                } else {
                    repository.listener.onResult(Constant.REQUEST_FAILED, Constant.NETWORK_ERROR);
                }
            } else {
                // Any throwable that is not an I/O error, such as a body that could not be
                // converted to the response type, is reported as CONVERSION_ERROR.
                repository.listener.onResult(Constant.REQUEST_FAILED, Constant.CONVERSION_ERROR);
            }
        }
    }
}
