/*
 * Carries the body of an authorize request: an order amount and currency, a source of funds
 * holding a token, an operation name and a 3-D Secure id. Gson binds the fields by name, except
 * dSecureId. Both nested classes are static, so they can be built on their own, filled through
 * their setters or public fields, and attached with setOrder and setSourceOfFunds. Each toString
 * builds a bracketed "name = value" list, and child objects supply their own text.
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;
import com.alrino.blinklibrary.api.StringBuilderUtil;

public class AuthorizeRequest {
    public AuthorizeRequest(){

    }
    /**
     * Java names cannot start with a digit, so SerializedName binds the JSON key "3DSecureId" to
     * this field.
     */
    @SerializedName("3DSecureId")
    public String dSecureId;

    public Order order;

    public SourceOfFunds sourceOfFunds;

    /**
     * Sent exactly as set; nothing here limits it to a known set of operation names.
     */
    public String apiOperation;

    public String get3DSecureId ()
    {
        return dSecureId;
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

    public void set3DSecureId (String dSecureId)
    {
        this.dSecureId = dSecureId;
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
        // Builds the text up to "apiOperation = " with StringBuilder.append, which prints null
        // fields as "null". It then passes the builder, apiOperation and the closing bracket to
        // StringBuilderUtil.appendTwo and returns that result.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [3DSecureId = ").append(dSecureId).append(", order = ").append(order).append(", sourceOfFunds = ").append(sourceOfFunds).append(", apiOperation = "), apiOperation, "]");
    }
    /**
     * Amount is a string, so its format, such as the number of decimal places, is whatever the
     * caller puts in.
     */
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
     * Holds only the token string and has no checks on it.
     */
    public static class SourceOfFunds
    {
        public String token;

        public String getToken ()
        {
            return token;
        }

        public void setToken (String token)
        {
            this.token = token;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [token = "), token, "]");
        }
    }
}
