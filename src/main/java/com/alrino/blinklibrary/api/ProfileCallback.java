/*
 * Passes the Facebook Graph profile JSON straight to the presenter's listener as
 * REQUEST_FB_DETAILS, without reading the GraphResponse; with no listener set the result is
 * dropped.
 */
package com.alrino.blinklibrary.api;

import com.alrino.blinklibrary.utilities.Constant;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class ProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final ApiRepository presenter;

    public ProfileCallback(ApiRepository presenter) { this.presenter = presenter; }

    @Override public void onCompleted(JSONObject object, GraphResponse response) {
        ApiRepository.ResultCallback listener = presenter.listener;
        if (listener != null) {
            listener.onResult(Constant.REQUEST_FB_DETAILS, object);
        }
    }
}
