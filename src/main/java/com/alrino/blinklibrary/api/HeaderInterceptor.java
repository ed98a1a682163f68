package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.utilities.Utility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the Easypaisa merchant credentials that its transaction inquiry requires.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Any Credentials header already on the request is overwritten; the value is read on every
        // call.
        return chain.proceed(chain.request().newBuilder().header("Credentials", Utility.getEasyPaisaHeader()).build());
    }
}
