/*
 * Carries the three string fields of an Easypaisa transaction inquiry; each setter stores its
 * value unchanged, and any field left unset stays null.
 */
package com.alrino.blinklibrary.models;

/**
 * Transaction inquiry sent to Easypaisa.
 */
public class EasyPaisaRequest {
    public String storeId;
    public String accountNum;
    public String orderId;

    public void setStoreId(String storeId) { this.storeId = storeId; }
    public void setAccountNum(String accountNum) { this.accountNum = accountNum; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
