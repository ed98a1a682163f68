/*
 * Holds the 3-D Secure enrolment reply: the gateway recommendation under response and, under the
 * 3DSecure key, the issuer page's HTML nested in authenticationRedirect.simple.
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

/**
 * 3-D Secure enrolment reply: the issuer page to show and the gateway's recommendation.
 */
public class ConfirmDetailResponse {
    public Response response;
    /**
     * The JSON key begins with a digit, which no Java field name can, so the annotation maps it to
     * dSecure.
     */
    @SerializedName("3DSecure")
    public DSecure dSecure;

    public Response getResponse() { return response; }
    public DSecure get3DSecure() { return dSecure; }

    public class Response {
        public String gatewayRecommendation;

        public String getGatewayRecommendation() { return gatewayRecommendation; }
    }

    public class DSecure {
        public AuthenticationRedirect authenticationRedirect;

        public AuthenticationRedirect getAuthenticationRedirect() { return authenticationRedirect; }
    }

    public class AuthenticationRedirect {
        public Simple simple;

        public Simple getSimple() { return simple; }
    }

    public class Simple {
        /**
         * Reached through get3DSecure().getAuthenticationRedirect().getSimple(), and any link in
         * that chain may be null.
         */
        public String htmlBodyContent;

        public String getHtmlBodyContent() { return htmlBodyContent; }
    }
}
