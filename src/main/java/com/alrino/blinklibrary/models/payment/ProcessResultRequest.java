/*
 * Carries an operation string and a nested DSecure holding paRes, and Gson writes dSecure under
 * the JSON key "3DSecure", since a Java identifier cannot begin with a digit.
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

public class ProcessResultRequest {
    public String apiOperation;

    @SerializedName("3DSecure")
    public DSecure dSecure;

    public DSecure get3DSecure() {
        return dSecure;
    }

    public String getApiOperation() {
        return apiOperation;
    }

    public void set3DSecure(DSecure dSecure) {
        this.dSecure = dSecure;
    }

    public void setApiOperation(String apiOperation) {
        this.apiOperation = apiOperation;
    }

    @Override
    public String toString() {
        return "ClassPojo [3DSecure = " + dSecure + ", apiOperation = " + apiOperation + "]";
    }

    /**
     * Static, so it can be built without a request instance and passed to set3DSecure.
     */
    public static class DSecure {
        public String paRes;

        public String getPaRes() {
            return paRes;
        }

        public void setPaRes(String paRes) {
            this.paRes = paRes;
        }

        @Override
        public String toString() {
            // paRes prints in full, or as "null" when unset.
            return "ClassPojo [paRes = " + paRes + "]";
        }
    }
}
