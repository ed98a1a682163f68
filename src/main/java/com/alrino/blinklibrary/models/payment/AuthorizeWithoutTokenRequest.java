/*
 * Carries the body of an authorize request that has no token: the same order, operation and 3-D
 * Secure id fields as AuthorizeRequest, a SourceOfFunds holding only a type, and a Session holding
 * an id. Every nested class is static, so each can be built on its own and attached with its
 * setter. Gson binds dSecureId to the key "3DSecureId".
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;
import com.alrino.blinklibrary.api.StringBuilderUtil;

public class AuthorizeWithoutTokenRequest {
    public AuthorizeWithoutTokenRequest(){

    }
    @SerializedName("3DSecureId")
    public String dSecureId;


    public Order order;

    public SourceOfFunds sourceOfFunds;

    public String apiOperation;

    /**
     * Holds the Session object, whose only field is id; nothing checks that id for null or format.
     */
    public Session session;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String get3DSecureId() {
        return dSecureId;
    }

    public void set3DSecureId(String dSecureId) {
        this.dSecureId = dSecureId;
    }

    public String getApiOperation ()
    {
        return apiOperation;
    }

    public Order getOrder ()
    {
        return order;
    }

    public SourceOfFunds getSourceOfFunds ()
    {
        return sourceOfFunds;
    }



    public void setApiOperation (String apiOperation)
    {
        this.apiOperation = apiOperation;
    }

    public void setOrder (Order order)
    {
        this.order = order;
    }

    public void setSourceOfFunds (SourceOfFunds sourceOfFunds)
    {
        this.sourceOfFunds = sourceOfFunds;
    }

    @Override
    public String toString()
    {
        // Covers 3DSecureId, order, sourceOfFunds and apiOperation, but not session. SourceOfFunds
        // here has no toString of its own, so it prints as Object.toString, the class name and a
        // hash code.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [3DSecureId = ").append(dSecureId).append(", order = ").append(order).append(", sourceOfFunds = ").append(sourceOfFunds).append(", apiOperation = "), apiOperation, "]");
    }
    public static class Order
    {
        public String amount;

        public String currency;

        public String getAmount ()
        {
            return amount;
        }

        public String getCurrency ()
        {
            return currency;
        }

        public void setAmount (String amount)
        {
            this.amount = amount;
        }

        public void setCurrency (String currency)
        {
            this.currency = currency;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [amount = ").append(amount).append(", currency = "), currency, "]");
        }
    }
    /**
     * Unlike AuthorizeRequest.SourceOfFunds, it has no token field, only a type string.
     */
    public static class SourceOfFunds
    {
        public String type;


        public String getType ()
        {
            return type;
        }


        public void setType (String type)
        {
            this.type = type;
        }

    }
    /**
     * Static holder for a single id string.
     */
    public static class Session {
        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
