/*
 * Describes one restaurant: its scalar settings, all held as strings, plus lists of branches,
 * categories and cuisines. Setters let a parser fill it field by field. It is Serializable, and
 * its Categories and Cuisines elements are Serializable as well. No field has an initializer, so
 * every value, the lists included, stays null until it is set or present in the source data.
 */
package com.alrino.blinklibrary.models.category;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A restaurant with its branches, as IndividualResponseParser builds it; kept as JSON in
 * preferences.
 */
public class TypeResponse implements Serializable {
    public String id;
    public String avgPrice;
    public String name;
    /**
     * Tax is kept as text with no unit defined here; callers parse it before any arithmetic.
     */
    public String tax;
    public String logoUrl;
    public String thumbLogoUrl;
    public String status;
    /**
     * priority and distance are strings, so sorting on them compares characters: "10" sorts before
     * "9" unless both are parsed to numbers first.
     */
    public String priority;
    public String distance;
    public String tag;
    /**
     * promo_accepting, wallet_accepting and loyalty_status are flag strings; this class does not
     * define which values mean enabled.
     */
    public String promo_accepting;
    public String wallet_accepting;
    public String loyalty_status;
    /**
     * loyalty_percentage is a number in text form and must be parsed before it is applied to any
     * amount.
     */
    public String loyalty_percentage;
    public String currency_symbol;
    /**
     * payment_gateway is a free string; the values it may take are not listed in this class.
     */
    public String payment_gateway;
    public String urlKey;
    /**
     * The three lists are null until their setters run, so readers must check for null before
     * iterating.
     */
    public ArrayList<RestaurantBranches> restaurantBranches;
    /**
     * categories has a setter but no getter and is read through the public field.
     */
    public ArrayList<Categories> categories;
    public ArrayList<Cuisines> cuisines;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvgPrice() { return avgPrice; }
    public void setAvgPrice(String avgPrice) { this.avgPrice = avgPrice; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    /**
     * thumbLogoUrl likewise has a setter but no getter.
     */
    public void setThumbLogoUrl(String thumbLogoUrl) { this.thumbLogoUrl = thumbLogoUrl; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getPromo_accepting() { return promo_accepting; }
    public void setPromo_accepting(String promo_accepting) { this.promo_accepting = promo_accepting; }
    public String getWallet_accepting() { return wallet_accepting; }
    public void setWallet_accepting(String wallet_accepting) { this.wallet_accepting = wallet_accepting; }
    public String getLoyalty_status() { return loyalty_status; }
    public void setLoyalty_status(String loyalty_status) { this.loyalty_status = loyalty_status; }
    public String getLoyalty_percentage() { return loyalty_percentage; }
    public void setLoyalty_percentage(String loyalty_percentage) { this.loyalty_percentage = loyalty_percentage; }
    public String getCurrency_symbol() { return currency_symbol; }
    public void setCurrency_symbol(String currency_symbol) { this.currency_symbol = currency_symbol; }
    public String getPayment_gateway() { return payment_gateway; }
    public void setPayment_gateway(String payment_gateway) { this.payment_gateway = payment_gateway; }
    public String getUrlKey() { return urlKey; }
    public void setUrlKey(String urlKey) { this.urlKey = urlKey; }
    public ArrayList<RestaurantBranches> getRestaurantBranches() { return restaurantBranches; }
    public void setRestaurantBranches(ArrayList<RestaurantBranches> restaurantBranches) { this.restaurantBranches = restaurantBranches; }
    public void setCategories(ArrayList<Categories> categories) { this.categories = categories; }
    public ArrayList<Cuisines> getCuisines() { return cuisines; }
    public void setCuisines(ArrayList<Cuisines> cuisines) { this.cuisines = cuisines; }
}
