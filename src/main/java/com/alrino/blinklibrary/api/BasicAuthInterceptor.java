package com.alrino.blinklibrary.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the API credentials as the Authorization header of every call.
 */
public class BasicAuthInterceptor implements Interceptor {

    private final String authorization;

    public BasicAuthInterceptor(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces rather than adds, so any Authorization header the call already had is
        // overwritten.
        return chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build());
    }
}
