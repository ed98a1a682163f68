/*
 * Carries the fields of a wallet top-up request as public strings: the amount, the payment method
 * with its reference and response, a hash, a time and a user id. Getters and setters pass values
 * through without checks or conversion.
 */
package com.alrino.blinklibrary.models.wallet;

public class WalletTopUpRequest {
    public String amount;
    public String payment_method;
    public String payment_ref_id;
    /**
     * Stored as a single string, so a structured payment response must be serialized by the caller
     * before it is set.
     */
    public String payment_response;
    public String secure_hash;
    public String time;
    public String userId;

    public String getAmount() {
        return amount;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayment_ref_id() {
        return payment_ref_id;
    }

    public String getPayment_response() {
        return payment_response;
    }

    public String getSecure_hash() {
        return secure_hash;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_ref_id(String payment_ref_id) {
        this.payment_ref_id = payment_ref_id;
    }

    public void setPayment_response(String payment_response) {
        this.payment_response = payment_response;
    }

    public void setSecure_hash(String secure_hash) {
        this.secure_hash = secure_hash;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves payment_method, payment_response and secure_hash out of the printed text.
        return "ClassPojo [amount = " + amount + ", payment_ref_id = " + payment_ref_id + ", time = " + time + ", userId = " + userId + "]";
    }
}
