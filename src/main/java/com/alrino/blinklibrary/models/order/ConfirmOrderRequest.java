/*
 * Carries the four strings that confirm payment of an order: its id, the card number text, the
 * gateway reference id and the gateway's reply.
 */
package com.alrino.blinklibrary.models.order;

/**
 * Marks an order paid with the gateway's reference and reply.
 */
public class ConfirmOrderRequest {
    public String orderId;
    /**
     * card_num and the other snake-case fields sit beside camel-case orderId; each field name is
     * kept as its own key.
     */
    public String card_num;
    public String payment_ref_id;
    public String payment_response;

    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setCard_num(String card_num) { this.card_num = card_num; }
    public void setPayment_ref_id(String payment_ref_id) { this.payment_ref_id = payment_ref_id; }
    public void setPayment_response(String payment_response) { this.payment_response = payment_response; }
}
