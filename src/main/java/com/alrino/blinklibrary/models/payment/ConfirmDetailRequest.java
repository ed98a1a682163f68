package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

/**
 * 3-D Secure enrolment check for a card entered in a payment session; the same request as
 * EnrollCardRequest with the session in place of the card token.
 */
public class ConfirmDetailRequest {
    public String apiOperation;
    /**
     * A Java name cannot start with a digit, so the JSON key "3DSecure" is mapped onto dSecure.
     */
    @SerializedName("3DSecure")
    public DSecure dSecure;
    public Session session;
    public Order order;

    public void setApiOperation(String apiOperation) { this.apiOperation = apiOperation; }
    public void set3DSecure(DSecure dSecure) { this.dSecure = dSecure; }
    public void setSession(Session session) { this.session = session; }
    public void setOrder(Order order) { this.order = order; }

    /**
     * These empty subclasses reuse EnrollCardRequest's fields, so both requests serialise the same
     * JSON shape. A field added there appears here too.
     */
    public static class DSecure extends EnrollCardRequest.DSecure {
    }

    public static class AuthenticationRedirect extends EnrollCardRequest.AuthenticationRedirect {
    }

    public static class Session {
        public String id;

        public void setId(String id) { this.id = id; }
    }

    public static class Order extends EnrollCardRequest.Order {
    }
}
