package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.utilities.Global;

import okhttp3.Request;

/**
 * The guest headers plus the signed-in user's session token, which login and sign-up return in
 * their Session response header.
 */
public class SessionHeaderInterceptor extends GuestHeaderInterceptor {

    @Override
    Request.Builder headers(Request.Builder builder) {
        // Added after the guest headers. header() replaces any existing Session value rather than
        // adding a second one.
        return super.headers(builder).header("Session", Global.SESSION);
    }
}
