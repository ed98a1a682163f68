// Stand-in for the Facebook SDK's Graph API request (an outside sign-in service): the Graph API
// cannot be reached from here, so a request completes with no profile.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Calls back before executeAsync returns, unlike the SDK, which calls back later.
        callback.onCompleted(null, new GraphResponse());
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
