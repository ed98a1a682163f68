/*
 * Carries the fields of a wallet sharing request as public strings, including amount and time,
 * with pass-through getters and setters; no value is checked or converted.
 */
package com.alrino.blinklibrary.models.wallet;

public class WalletSharingRequest {
    /**
     * Kept as text, so any numeric parsing is left to the caller.
     */
    public String amount;
    public String from;
    public String secure_hash;
    public String time;
    public String to;
    public String userId;

    public String getAmount() {
        return amount;
    }

    public String getFrom() {
        return from;
    }

    public String getSecure_hash() {
        return secure_hash;
    }

    public String getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSecure_hash(String secure_hash) {
        this.secure_hash = secure_hash;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only amount, from and to, leaving secure_hash, time and userId out of log or
        // debug text.
        return "ClassPojo [amount = " + amount + ", from = " + from + ", to = " + to + "]";
    }
}
