/*
 * Holds four strings: a comment, an order id, a payment response and a status. Each is public, has
 * a getter and setter, and stays null until set. No toString is declared, so printing an instance
 * shows Object's default class-and-hash text.
 */
package com.alrino.blinklibrary.models.order;

public class RejectOrderRequest {
    public String comment;
    public String orderId;
    public String payment_response;
    public String status;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayment_response() {
        return payment_response;
    }

    public void setPayment_response(String payment_response) {
        this.payment_response = payment_response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
