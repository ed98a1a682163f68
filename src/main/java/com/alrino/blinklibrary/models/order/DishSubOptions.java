/*
 * One priced choice inside a dish option group; every value, the three prices included, is a
 * string with a getter and setter.
 */
package com.alrino.blinklibrary.models.order;

import java.io.Serializable;

/**
 * One choice in an option group; field names are the JSON keys DishParser reads.
 */
public class DishSubOptions implements Serializable {
    public String id;
    public String name;
    /**
     * price, taxPrice and discount_price are separate text fields; no total is computed from them
     * here, so any sum must parse each one first.
     */
    public String price;
    public String taxPrice;
    /**
     * linked_suboption is a plain string reference and is not resolved within this class.
     */
    public String linked_suboption;
    public String discount_price;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTaxPrice() { return taxPrice; }
    public void setTaxPrice(String taxPrice) { this.taxPrice = taxPrice; }
    public String getLinked_suboption() { return linked_suboption; }
    public void setLinked_suboption(String linked_suboption) { this.linked_suboption = linked_suboption; }
    public String getDiscount_price() { return discount_price; }
    public void setDiscount_price(String discount_price) { this.discount_price = discount_price; }
}
