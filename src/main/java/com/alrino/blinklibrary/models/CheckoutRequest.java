/*
 * Holds the card number, expiry month and year, CVV, card type and order id as strings, each
 * filled by its own setter; nothing here checks or formats them, so callers pass them ready to
 * send.
 */
package com.alrino.blinklibrary.models;

/**
 * Card details sent to start a hosted card checkout for an order.
 */
public class CheckoutRequest {
    public String number;
    public String expiry_month;
    public String expiry_year;
    public String cvv;
    public String type;
    public String orderId;

    public void setNumber(String number) { this.number = number; }
    public void setExpiry_month(String expiry_month) { this.expiry_month = expiry_month; }
    public void setExpiry_year(String expiry_year) { this.expiry_year = expiry_year; }
    public void setCvv(String cvv) { this.cvv = cvv; }
    public void setType(String type) { this.type = type; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
