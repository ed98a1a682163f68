/*
 * Holds a payment result as thirteen public String fields, each with a getter that returns it
 * unchanged and a setter that overwrites it. No value is parsed, checked or converted, so amounts,
 * codes and timestamps stay text and an unset field stays null. toString builds a bracketed name =
 * value summary for reading in logs.
 */
package com.alrino.blinklibrary.models;

public class EasyPaisaResponse {

    /**
     * The fields are public as well as wrapped by accessors, so code can read or assign them
     * directly and bypass the setters; neither path adds validation.
     */
    public String accountNum, msisdn, orderId, paymentMode, paymentResponse, responseCode, responseDesc, storeId, storeName, transactionAmount, transactionDateTime, transactionId, transactionStatus;

    public String getAccountNum() {
        return accountNum;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * The amount is returned as text, so callers must parse it before any arithmetic, and a
     * missing or non-numeric value only fails at that parse.
     */
    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentResponse(String paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    @Override
    public String toString() {
        return  "[" +
                "responseDesc = " + responseDesc +
                ", accountNum = " + accountNum +
                ", orderId = " + orderId +
                ", transactionStatus = " + transactionStatus +
                ", transactionDateTime = " + transactionDateTime +
                ", paymentMode = " + paymentMode +
                ", transactionAmount = " + transactionAmount +
                ", storeName = " + storeName +
                ", storeId = " + storeId +
                ", msisdn = " + msisdn +
                ", responseCode = " + responseCode +
                "]";
    }
}
