/*
 * Declares the HTTP endpoints the library calls through Retrofit, which generates the
 * implementation. Each abstract method maps one GET or POST onto a path relative to the Retrofit
 * base URL: @Query arguments become URL parameters, @Body objects become the serialized request
 * body, and @Header arguments become request headers. Each method returns an unexecuted Call,
 * which the caller runs with execute or enqueue; the response body is converted to the declared
 * type. Every method except inquireTransaction sends a caller-supplied Token-Secured header.
 * Several paths are shared by two methods that differ only in query parameters, headers or body
 * type: user_order_list, order_update, order_save, dSecure and authorize.
 */
package com.alrino.blinklibrary.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.models.AddFavouriteDishResponse;
import com.alrino.blinklibrary.models.ChangePassResponse;
import com.alrino.blinklibrary.models.CheckoutRequest;
import com.alrino.blinklibrary.models.CheckoutResponse;
import com.alrino.blinklibrary.models.EasyPaisaRequest;
import com.alrino.blinklibrary.models.EasyPaisaResponse;
import com.alrino.blinklibrary.models.FavouriteDishResponse;
import com.alrino.blinklibrary.models.LogEventRequest;
import com.alrino.blinklibrary.models.LoyaltyResponse;
import com.alrino.blinklibrary.models.RestaurantGeofenceResponse;
import com.alrino.blinklibrary.models.SplashOfferResponse;
import com.alrino.blinklibrary.models.TpDirectRequest;
import com.alrino.blinklibrary.models.TpDirectResponse;
import com.alrino.blinklibrary.models.UpdateDetailRequest;
import com.alrino.blinklibrary.models.UpdateDetailResponse;
import com.alrino.blinklibrary.models.UserLocationResponse;
import com.alrino.blinklibrary.models.VerifyOtpResponse;
import com.alrino.blinklibrary.models.VersionResponse;
import com.alrino.blinklibrary.models.WalletResponse;
import com.alrino.blinklibrary.models.address.AddAddressRequest;
import com.alrino.blinklibrary.models.address.DeleteAddressResponse;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.models.category.IndividualCategoryResponse;
import com.alrino.blinklibrary.models.login.ForgotPasswordResponse;
import com.alrino.blinklibrary.models.login.LoginResponse;
import com.alrino.blinklibrary.models.login.RegistrationRequest;
import com.alrino.blinklibrary.models.login.ResetPasswordResponse;
import com.alrino.blinklibrary.models.login.SendSmsResponse;
import com.alrino.blinklibrary.models.order.ConfirmOrderRequest;
import com.alrino.blinklibrary.models.order.ConfirmOrderResponse;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.models.order.OrderRequest;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.models.order.PlaceOrderResponse;
import com.alrino.blinklibrary.models.order.PromoDetailResponse;
import com.alrino.blinklibrary.models.order.PromoUseResponse;
import com.alrino.blinklibrary.models.order.RejectOrderRequest;
import com.alrino.blinklibrary.models.order.RejectOrderResponse;
import com.alrino.blinklibrary.models.payment.AuthorizeRequest;
import com.alrino.blinklibrary.models.payment.AuthorizeResponse;
import com.alrino.blinklibrary.models.payment.AuthorizeWithoutTokenRequest;
import com.alrino.blinklibrary.models.payment.CardDiscountResponse;
import com.alrino.blinklibrary.models.payment.CardResponse;
import com.alrino.blinklibrary.models.payment.CardSaveRequest;
import com.alrino.blinklibrary.models.payment.ConfirmDetailRequest;
import com.alrino.blinklibrary.models.payment.ConfirmDetailResponse;
import com.alrino.blinklibrary.models.payment.CreateTokenRequest;
import com.alrino.blinklibrary.models.payment.CreateTokenResponse;
import com.alrino.blinklibrary.models.payment.PayerDataRequest;
import com.alrino.blinklibrary.models.payment.PayerDataResponse;
import com.alrino.blinklibrary.models.payment.DeleteCardResponse;
import com.alrino.blinklibrary.models.payment.EnrollCardRequest;
import com.alrino.blinklibrary.models.payment.ProcessResultRequest;
import com.alrino.blinklibrary.models.payment.ProcessResultResponse;
import com.alrino.blinklibrary.models.review.ReviewRequest;
import com.alrino.blinklibrary.models.review.ReviewResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AddressApi {

    /**
     * Returns the same LoginResponse type as signUpUser, so a login result and a signup result can
     * be handled by the same code.
     */
    @GET("userLogin")
    Call<LoginResponse> loginUser(
            @Header("Token-Secured") String headerToken,
            @Query("username") String userName,
            @Query("password") String password,
            @Query("udid") String udid
    );

    /**
     * The result type is org.json's JSONObject, not Gson's JsonObject used by getReviewStatus; the
     * two are distinct classes despite the similar names.
     */
    @GET("userLogout")
    Call<JSONObject> logoutUser(
            @Header("Token-Secured") String headerToken
    );

    @POST("userSignup")
    Call<LoginResponse> signUpUser(
            @Header("Token-Secured") String headerToken,
            @Body RegistrationRequest registrationRequest
    );

    /**
     * deviceType is an int, which Retrofit writes into the URL as its decimal text.
     */
    @GET("userCity")
    Call<UserLocationResponse> getUserCity(
            @Header("Token-Secured") String headerToken,
            @Query("city") String city,
            @Query("deviceType") int deviceType,
            @Query("app_language") String appLanguage,
            @Query("uid") String uid
    );

    @GET("getSplash")
    Call<SplashOfferResponse> getSplash(
            @Header("Token-Secured") String headerToken,
            @Query("city_name") String city,
            @Query("restId") int restId,
            @Query("rest_brId") int restBranchId
    );

    /**
     * addUserAddress and getAddress share GetAddressResponse<JsonElement>, so the generic payload
     * stays a raw Gson tree for the caller to interpret.
     */
    @POST("userAddress")
    Call<GetAddressResponse<JsonElement>> addUserAddress(
            @Header("Token-Secured") String headerToken,
            @Body AddAddressRequest addAddressRequest
    );

    @GET("getAddress")
    Call<GetAddressResponse<JsonElement>> getAddress(
            @Header("Token-Secured") String headerToken
    );

    @GET("getRestaurantGeofences")
    Call<RestaurantGeofenceResponse> getRestaurantGeofences(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId
    );

    /**
     * The deletion is a GET that identifies the address only by the addressId query parameter.
     */
    @GET("deleteUserAddress")
    Call<DeleteAddressResponse> deleteUserAddress(
            @Header("Token-Secured") String headerToken,
            @Query("addressId") int addressId
    );

    @GET("getRestaurantBranch")
    Call<IndividualCategoryResponse<JsonElement>> getRestaurantBranch(
            @Header("Token-Secured") String headerToken,
            @Query("brId") int brId
    );

    /**
     * The restaurant and branch ids are Strings here, unlike most methods, which take ints; each
     * value is sent exactly as passed.
     */
    @GET("getAllmenu")
    Call<MenuResponse> getAllMenu(
            @Header("Token-Secured") String headerToken,
            @Query("restId") String restId,
            @Query("restbrId") String restbrId
    );

    /**
     * The platformId argument is sent under the query key type.
     */
    @GET("appVersion")
    Call<VersionResponse> getAppVersion(
            @Header("Token-Secured") String headerToken,
            @Query("type") int platformId
    );

    @GET("getDishFavourite")
    Call<FavouriteDishResponse> getDishFavourite(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId,
            @Query("restbrId") int restbrId
    );

    /**
     * Adding is keyed by restaurant, branch and dish, while deleteDishFavourite is keyed only by
     * the favouriteId string; both return AddFavouriteDishResponse.
     */
    @GET("dishFavourite")
    Call<AddFavouriteDishResponse> addDishFavourite(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId,
            @Query("restbrId") int restbrId,
            @Query("dishId") int dishId
    );

    @GET("updatePassword")
    Call<ChangePassResponse> updatePassword(
            @Header("Token-Secured") String headerToken,
            @Query("pwd") String newPwd,
            @Query("oldpwd") String oldPwd
    );

    @GET("deleteDishFavourite")
    Call<AddFavouriteDishResponse> deleteDishFavourite(
            @Header("Token-Secured") String headerToken,
            @Query("favouriteId") String favouriteId
    );

    /**
     * Paging is driven by start and limit; getUserOrderById calls the same path but sends orderId
     * instead of those two parameters.
     */
    @GET("user_order_list")
    Call<OrderResponse<JsonElement>> getUserOrderList(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId,
            @Query("restbrId") int restbrId,
            @Query("start") int start,
            @Query("limit") int limit
    );

    @GET("user_order_list")
    Call<OrderResponse<JsonElement>> getUserOrderById(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId,
            @Query("restbrId") int restbrId,
            @Query("orderId") String orderId
    );

    /**
     * sendGuestOtp, sendSmsOtp and sendOtpEmail all return SendSmsResponse and differ only in path
     * and parameters.
     */
    @GET("sendGuestOtp")
    Call<SendSmsResponse> sendGuestOtp(
            @Header("Token-Secured") String headerToken,
            @Query("number") String number
    );

    @GET("sendSmsOtp")
    Call<SendSmsResponse> sendSmsOtp(
            @Header("Token-Secured") String headerToken,
            @Query("number") String number
    );

    /**
     * Sends the phone number together with the code so the server can match them.
     */
    @GET("verifyOtp")
    Call<VerifyOtpResponse> verifyOtp(
            @Header("Token-Secured") String headerToken,
            @Query("number") String number,
            @Query("otp") String otp
    );

    @GET("forgotPassword")
    Call<ForgotPasswordResponse> forgotPassword(
            @Header("Token-Secured") String headerToken,
            @Query("email") String email
    );

    @GET("loyalty_points")
    Call<LoyaltyResponse> getLoyaltyPoints(
            @Header("Token-Secured") String headerToken,
            @Query("restId") String restId
    );

    @GET("get_wallet")
    Call<WalletResponse> getWallet(
            @Header("Token-Secured") String headerToken
    );

    @GET("getCardToken")
    Call<CardResponse> getCardToken(
            @Header("Token-Secured") String headerToken
    );

    @GET("deleteToken")
    Call<DeleteCardResponse> deleteToken(
            @Header("Token-Secured") String headerToken,
            @Query("cardId") String cardId
    );

    /**
     * sectionIds is a single string, not a list; getCardDiscounts sends it the same way.
     */
    @GET("getPromoCodeWhiteLabel")
    Call<PromoDetailResponse> getPromoCode(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId,
            @Query("branchId") int branchId,
            @Query("code") String code,
            @Query("sectionIds") String sectionIds
    );

    /**
     * The argument is named code but goes out under the query key promoId.
     */
    @GET("usePromoCode")
    Call<PromoUseResponse> usePromoCode(
            @Header("Token-Secured") String headerToken,
            @Query("promoId") String code
    );

    /**
     * The query keys are code, usrname and password exactly as written; the server receives these
     * keys verbatim.
     */
    @GET("newPassword")
    Call<ResetPasswordResponse> resetPassword(
            @Header("Token-Secured") String headerToken,
            @Query("code") String code,
            @Query("usrname") String userName,
            @Query("password") String password
    );

    @POST("updateUserDetail")
    Call<UpdateDetailResponse> updateUserDetail(
            @Header("Token-Secured") String headerToken,
            @Body UpdateDetailRequest request
    );

    /**
     * updateOrderWithAuth posts to the same path with the same body and adds a Token-Auth header.
     */
    @POST("order_update")
    Call<ConfirmOrderResponse> updateOrder(
            @Header("Token-Secured") String headerToken,
            @Body ConfirmOrderRequest updateOrderRequest
    );

    /**
     * saveOrderWithAuth posts to the same path with the same body and adds a Token-Auth header.
     */
    @POST("order_save")
    Call<PlaceOrderResponse> saveOrder(
            @Header("Token-Secured") String headerToken,
            @Body OrderRequest placeOrderRequest
    );

    @POST("order_reject")
    Call<RejectOrderResponse> rejectOrder(
            @Header("Token-Secured") String headerToken,
            @Body RejectOrderRequest request
    );

    /**
     * Despite the POST, there is no body; orderId travels as a query parameter, and the reply is a
     * loose Gson JsonObject, not a model.
     */
    @POST("review_status")
    Call<JsonObject> getReviewStatus(
            @Header("Token-Secured") String headerToken,
            @Query("orderId") String orderId
    );

    @POST("addReview")
    Call<ReviewResponse> addReview(
            @Header("Token-Secured") String headerToken,
            @Body ReviewRequest reviewRequest
    );

    /** A card gateway session holding the card typed at checkout. */
    @POST("session")
    Call<PayerDataResponse> updateSession(
            @Header("Token-Secured") String headerToken,
            @Body PayerDataRequest payerDataRequest
    );

    @POST("createToken")
    Call<CreateTokenResponse> createToken(
            @Header("Token-Secured") String headerToken,
            @Body CreateTokenRequest createTokenRequest
    );

    /**
     * The response body is read as a String rather than converted into a model class.
     */
    @POST("addCardToken")
    Call<String> addCardToken(
            @Header("Token-Secured") String headerToken,
            @Body CardSaveRequest cardSaveRequest
    );

    /**
     * Like logoutUser, the result is typed as org.json's JSONObject.
     */
    @POST("LogEvents")
    Call<JSONObject> logEvents(
            @Header("Token-Secured") String headerToken,
            @Body LogEventRequest request
    );

    /**
     * The path contains a slash and is resolved relative to the base URL like the other paths.
     */
    @POST("checkout/tokens")
    Call<CheckoutResponse> createCheckout(
            @Header("Token-Secured") String headerToken,
            @Body CheckoutRequest checkoutRequest
    );

    /**
     * The only method without a Token-Secured header; the request consists of the body alone.
     */
    @POST("inquire-transaction")
    Call<EasyPaisaResponse> inquireTransaction(
            @Body EasyPaisaRequest request
    );

    @POST
    Call<TpDirectResponse> postTpDirect(
            @Url String baseUrl,
            @Header("Token-Secured") String headerToken,
            @Body TpDirectRequest tpDirectRequest
    );

    @GET("card_discounts")
    Call<CardDiscountResponse> getCardDiscounts(
            @Header("Token-Secured") String headerToken,
            @Query("restId") int restId,
            @Query("branchId") int branchId,
            @Query("sectionIds") String sectionIds
    );

    /**
     * Retrofit omits a header whose value is null, so a null headerTokenAuth yields the same
     * request as updateOrder.
     */
    @POST("order_update")
    Call<ConfirmOrderResponse> updateOrderWithAuth(
            @Header("Token-Secured") String headerToken,
            @Header("Token-Auth") String headerTokenAuth,
            @Body ConfirmOrderRequest updateOrderRequest
    );

    @POST("order_save")
    Call<PlaceOrderResponse> saveOrderWithAuth(
            @Header("Token-Secured") String headerToken,
            @Header("Token-Auth") String headerTokenAuth,
            @Body OrderRequest placeOrderRequest
    );

    /**
     * enrollDSecure and submitDSecure post to the same path with the same 3DSecureId parameter;
     * only the body type decides what the server receives.
     */
    @POST("dSecure")
    Call<ConfirmDetailResponse> enrollDSecure(
            @Header("Token-Secured") String headerToken,
            @Query("3DSecureId") String secureId,
            @Body EnrollCardRequest requestBody
    );

    @POST("dSecure")
    Call<ConfirmDetailResponse> submitDSecure(
            @Header("Token-Secured") String headerToken,
            @Query("3DSecureId") String secureId,
            @Body ConfirmDetailRequest requestBody
    );

    /**
     * Uses the same 3DSecureId parameter as the dSecure calls.
     */
    @POST("processAcsResult")
    Call<ProcessResultResponse> processAcsResult(
            @Header("Token-Secured") String headerToken,
            @Query("3DSecureId") String secureId,
            @Body ProcessResultRequest requestBody
    );

    /**
     * The path is sendOtp, and both an email and a number go to the server in one request.
     */
    @GET("sendOtp")
    Call<SendSmsResponse> sendOtpEmail(
            @Header("Token-Secured") String headerToken,
            @Query("email") String email,
            @Query("number") String number
    );

    /**
     * authorizePayment and authorizePaymentWithoutToken share the path and query parameters; the
     * caller picks one by the body type it has, AuthorizeRequest or AuthorizeWithoutTokenRequest.
     */
    @POST("authorize")
    Call<AuthorizeResponse> authorizePayment(
            @Header("Token-Secured") String headerToken,
            @Query("orderId") String orderId,
            @Query("transactionId") String transactionId,
            @Body AuthorizeRequest requestBody
    );

    @POST("authorize")
    Call<AuthorizeResponse> authorizePaymentWithoutToken(
            @Header("Token-Secured") String headerToken,
            @Query("orderId") String orderId,
            @Query("transactionId") String transactionId,
            @Body AuthorizeWithoutTokenRequest requestBody
    );
}
