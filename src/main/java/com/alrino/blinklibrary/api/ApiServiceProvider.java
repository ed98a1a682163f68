/*
 * Builds and caches Retrofit clients for AddressApi: one for calls without a session and one for
 * calls with one. The choice is made on each call from whether Global.SESSION is empty. Each
 * client is built once, on first use, with 3-minute connect and read timeouts, optional body
 * logging, a header interceptor for its mode and basic authentication from Constant, against the
 * base URL resolved at that moment.
 */
package com.alrino.blinklibrary.api;

import android.text.TextUtils;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceProvider {

    /**
     * Built lazily by getApiService and then reused; getApiService never rebuilds it once set, so
     * the base URL, logging flag and credentials are fixed at first use.
     */
    public static AddressApi guestService;
    /**
     * Same lifecycle as guestService, used whenever Global.SESSION is non-empty.
     */
    public static AddressApi sessionService;
    public static AddressApi easyPaisaService;

    /**
     * The staging resource flag decides which host is used, and it is read every time a service is
     * built. The system property blink.base_url, when set, points the app at another backend (the
     * replacement server on this machine).
     */
    public static String getBaseUrl() {
        // A non-empty property wins over the resource flag; null and the empty string both count
        // as unset.
        String baseUrl = System.getProperty("blink.base_url");
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        if (Global.CONTEXT.getResources().getBoolean(R.bool.staging)) {
            return "https://staging.orders.example/services/appservices/";
        }
        return "https://admin.orders.example/services/appservices/";
    }

    public static AddressApi getApiService() {
        // The mode is chosen on every call, so logging in or out switches to the other cached
        // client without rebuilding either.
        if (TextUtils.isEmpty(Global.SESSION)) {
            if (guestService == null) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                        .connectTimeout(3, TimeUnit.MINUTES)
                        .readTimeout(3, TimeUnit.MINUTES);
                // Body-level logging is added only when the logging resource flag is on, and being
                // added first it sees each request before the later interceptors.
                if (Global.CONTEXT.getResources().getBoolean(R.bool.logging)) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    httpClient.addInterceptor(logging);
                }
                // The guest header interceptor is added before basic auth, so they run in that
                // order on every request.
                httpClient.addInterceptor(new GuestHeaderInterceptor());
                String authorization = Credentials.basic(Constant.USER, Constant.PASSWORD);
                if (!TextUtils.isEmpty(authorization)) {
                    httpClient.addInterceptor(new BasicAuthInterceptor(authorization));
                }
                // The base URL is read only here, at first build, so later changes to the staging
                // flag or the system property do not reach the cached client.
                guestService = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .client(httpClient.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(AddressApi.class);
            }
            return guestService;
        } else {
            if (sessionService == null) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                        .connectTimeout(3, TimeUnit.MINUTES)
                        .readTimeout(3, TimeUnit.MINUTES);
                if (Global.CONTEXT.getResources().getBoolean(R.bool.logging)) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    httpClient.addInterceptor(logging);
                }
                // Same build as the guest client except for the session header interceptor.
                httpClient.addInterceptor(new SessionHeaderInterceptor());
                String authorization = Credentials.basic(Constant.USER, Constant.PASSWORD);
                if (!TextUtils.isEmpty(authorization)) {
                    httpClient.addInterceptor(new BasicAuthInterceptor(authorization));
                }
                sessionService = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .client(httpClient.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(AddressApi.class);
            }
            return sessionService;
        }
    }
}
