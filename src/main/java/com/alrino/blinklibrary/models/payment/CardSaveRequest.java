/*
 * Request body for saving a card. Each setter only stores its value, with no checks, so a wrong
 * expiry format or a null field goes out as given; the public fields can also be set directly.
 */
package com.alrino.blinklibrary.models.payment;

/**
 * A card token to keep for later payments; expiry is MM/YY.
 */
public class CardSaveRequest {
    public String token;
    public String brand;
    public String card_num;
    public String fundingMethod;
    public String issuer;
    public String type;
    public String expiry;

    public void setToken(String token) { this.token = token; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setCard_num(String card_num) { this.card_num = card_num; }
    public void setFundingMethod(String fundingMethod) { this.fundingMethod = fundingMethod; }
    public void setIssuer(String issuer) { this.issuer = issuer; }
    public void setType(String type) { this.type = type; }
    public void setExpiry(String expiry) { this.expiry = expiry; }
}
