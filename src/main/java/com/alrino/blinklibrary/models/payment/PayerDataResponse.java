/*
 * Holds the reply fields merchant, result, session and version as strings, with Gson filling
 * merchant from the JSON key "url:merchant/{merchantId}".
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

public class PayerDataResponse {
    /**
     * Gson matches this key as the exact literal text, braces included, so a reply that uses any
     * other key leaves merchant null.
     */
    @SerializedName("url:merchant/{merchantId}")
    public String merchant;

    public String result;

    public String session;

    public String version;

    public String getMerchant() {
        return merchant;
    }

    public String getResult() {
        return result;
    }

    public String getSession() {
        return session;
    }

    public String getVersion() {
        return version;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Only session and version are printed; merchant and result are left out.
        return "ClassPojo [session = " + session + ", version = " + version + "]";
    }
}
