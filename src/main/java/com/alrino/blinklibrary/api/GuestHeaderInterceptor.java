package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.utilities.Utility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every call carries: this install's app session and device id.
 */
public class GuestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any same-name header rather than adding a second one.
        return chain.proceed(headers(chain.request().newBuilder()).build());
    }

    /**
     * Both values are read on every request. OkHttp rejects a null header value.
     */
    Request.Builder headers(Request.Builder builder) {
        return builder.header("App-Session", Utility.getAppSession())
                .header("Device-Id", Utility.getDeviceId());
    }
}
