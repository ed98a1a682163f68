/*
 * One order line as four strings; price and quantity are separate text, so if price is per unit,
 * quantity "2" with price "150" gives a line total of 300 only after both are parsed.
 */
package com.alrino.blinklibrary.models.order;

import java.io.Serializable;

/**
 * One line of a placed order.
 */
public class OrderDetails implements Serializable {
    public String details;
    public String id;
    public String price;
    public String quantity;

    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    /**
     * id has only a setter and is read through the public field.
     */
    public void setId(String id) { this.id = id; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
}
