/*
 * Request body for the enrolment check: apiOperation names the operation, the card goes in
 * sourceOfFunds as a token, the order gives amount and currency, and 3DSecure carries the URL the
 * issuer page returns to. The nested classes are static, so ConfirmDetailRequest can extend them
 * and reuse their fields.
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

/**
 * 3-D Secure enrolment check for a saved card token.
 */
public class EnrollCardRequest {
    public String apiOperation;
    /**
     * Maps the field to the JSON key 3DSecure, which can't be a Java name because it starts with a
     * digit.
     */
    @SerializedName("3DSecure")
    public DSecure dSecure;
    public SourceOfFunds sourceOfFunds;
    public Order order;

    public void setApiOperation(String apiOperation) { this.apiOperation = apiOperation; }
    public void set3DSecure(DSecure dSecure) { this.dSecure = dSecure; }
    public void setSourceOfFunds(SourceOfFunds sourceOfFunds) { this.sourceOfFunds = sourceOfFunds; }
    public void setOrder(Order order) { this.order = order; }

    public static class DSecure {
        public AuthenticationRedirect authenticationRedirect;

        public void setAuthenticationRedirect(AuthenticationRedirect authenticationRedirect) { this.authenticationRedirect = authenticationRedirect; }
    }

    public static class AuthenticationRedirect {
        public String responseUrl;

        public void setResponseUrl(String responseUrl) { this.responseUrl = responseUrl; }
    }

    public static class SourceOfFunds {
        public String token;

        public void setToken(String token) { this.token = token; }
    }

    public static class Order {
        /**
         * The amount travels as a string, so its format is whatever the caller puts in.
         */
        public String amount;
        public String currency;

        public void setAmount(String amount) { this.amount = amount; }
        public void setCurrency(String currency) { this.currency = currency; }
    }
}
