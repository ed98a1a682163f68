/*
 * Holds a payment result as nineteen public String fields with getters and setters that pass
 * values through unchanged, with no parsing, validation or derived values; unset fields stay null.
 */
package com.alrino.blinklibrary.models;

/**
 * No toString, equals or hashCode is defined, so printing gives the default Object form and two
 * instances with equal fields are not equal.
 */
public class Pay2MResponse {

    /**
     * Accessor names copy the field casing exactly, so responsecode gives getResponsecode and
     * trackid gives getTrackid; any code that maps names onto these accessors must match that
     * spelling. udf5 and udfs1 to udfs4 are distinct fields with different prefixes.
     */
    public String amount, auth, card, currency, eci, emailId, paymentId, paymentType, responsecode, result, rrn, token, trackid, tranid, udf5, udfs1, udfs2, udfs3, udfs4;

    /**
     * The amount is text, so arithmetic needs an explicit parse such as Double.parseDouble, which
     * throws on a null or non-numeric value.
     */
    public String getAmount() {
        return amount;
    }

    public String getAuth() {
        return auth;
    }

    public String getCard() {
        return card;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEci() {
        return eci;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getResponsecode() {
        return responsecode;
    }

    public String getResult() {
        return result;
    }

    public String getRrn() {
        return rrn;
    }

    public String getToken() {
        return token;
    }

    public String getTrackid() {
        return trackid;
    }

    public String getTranid() {
        return tranid;
    }

    public String getUdf5() {
        return udf5;
    }

    public String getUdfs1() {
        return udfs1;
    }

    public String getUdfs2() {
        return udfs2;
    }

    public String getUdfs3() {
        return udfs3;
    }

    public String getUdfs4() {
        return udfs4;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEci(String eci) {
        this.eci = eci;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setResponsecode(String responsecode) {
        this.responsecode = responsecode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public void setUdfs1(String udfs1) {
        this.udfs1 = udfs1;
    }

    public void setUdfs2(String udfs2) {
        this.udfs2 = udfs2;
    }

    public void setUdfs3(String udfs3) {
        this.udfs3 = udfs3;
    }

    public void setUdfs4(String udfs4) {
        this.udfs4 = udfs4;
    }
}
