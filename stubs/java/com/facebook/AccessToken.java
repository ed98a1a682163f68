// Stand-in for the Facebook SDK's access token (an outside sign-in service): no one is ever signed in
// to Facebook here, so there is no current token.
package com.facebook;

public class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
