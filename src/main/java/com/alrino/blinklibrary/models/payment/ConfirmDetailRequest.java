package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

/**
 * 3-D Secure enrolment check for a card entered in a payment session.
 */
public class ConfirmDetailRequest {
    public String apiOperation;
    @SerializedName("3DSecure")
    public DSecure dSecure;
    public Session session;
    public Order order;

    public void setApiOperation(String apiOperation) { this.apiOperation = apiOperation; }
    public void set3DSecure(DSecure dSecure) { this.dSecure = dSecure; }
    public void setSession(Session session) { this.session = session; }
    public void setOrder(Order order) { this.order = order; }

    public static class DSecure {
        public AuthenticationRedirect authenticationRedirect;

        public void setAuthenticationRedirect(AuthenticationRedirect authenticationRedirect) { this.authenticationRedirect = authenticationRedirect; }
    }

    public static class AuthenticationRedirect {
        public String responseUrl;

        public void setResponseUrl(String responseUrl) { this.responseUrl = responseUrl; }
    }

    public static class Session {
        public String id;

        public void setId(String id) { this.id = id; }
    }

    public static class Order {
        public String amount;
        public String currency;

        public void setAmount(String amount) { this.amount = amount; }
        public void setCurrency(String currency) { this.currency = currency; }
    }
}
