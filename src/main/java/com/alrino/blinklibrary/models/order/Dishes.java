/*
 * Describes a menu dish with its prices, section, flags and option groups. All scalar values are
 * strings, so numbers and flags must be parsed by callers. Dishes, DishOptions and DishSubOptions
 * are all Serializable, so a dish and its options can move as one serialized graph. The option
 * list starts empty.
 */
package com.alrino.blinklibrary.models.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dish. Field names are the JSON keys DishParser reads, because dishes are stored and passed on
 * as Gson JSON and parsed again.
 */
public class Dishes implements Serializable {
    /**
     * baseprice, discountPrice, price, taxPrice and tax_amount sit side by side and none is
     * derived from another here, so code that sets one must keep the others consistent.
     */
    public String baseprice;
    public String discountPrice;
    public String id;
    public String name;
    public String price;
    public String special_delivery_type;
    public String tax_amount;
    /**
     * sectionId and sectionName copy the enclosing section onto the dish, so a dish held on its
     * own still carries its section.
     */
    public String sectionId;
    public String sectionName;
    /**
     * isdeal has a setter but no getter and is read through the public field.
     */
    public String isdeal;
    /**
     * The accessors getIsPromoDish and setIsPromoDish drop the underscore while the field keeps
     * it, so the getter name is not the key.
     */
    public String is_promo_dish;
    public String img_url;
    /**
     * favouriteId stays null unless it is set or present in the parsed data.
     */
    public String favouriteId;
    public String apply_commission;
    /**
     * totalOrders is a count kept as text and has only a setter.
     */
    public String totalOrders;
    public String taxPrice;
    public String desc;
    /**
     * Starts as an empty list, so getDishOptions can be iterated for a dish without options,
     * unless setDishOptions installs null.
     */
    public ArrayList<DishOptions> dishOptions = new ArrayList<>();

    public String getBaseprice() { return baseprice; }
    public void setBaseprice(String baseprice) { this.baseprice = baseprice; }
    public String getDiscountPrice() { return discountPrice; }
    public void setDiscountPrice(String discountPrice) { this.discountPrice = discountPrice; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSpecial_delivery_type() { return special_delivery_type; }
    public void setSpecial_delivery_type(String special_delivery_type) { this.special_delivery_type = special_delivery_type; }
    public String getTax_amount() { return tax_amount; }
    public void setTax_amount(String tax_amount) { this.tax_amount = tax_amount; }
    public String getSectionId() { return sectionId; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public String getSectionName() { return sectionName; }
    public void setSectionName(String sectionName) { this.sectionName = sectionName; }
    public void setIsdeal(String isdeal) { this.isdeal = isdeal; }
    public String getIsPromoDish() { return is_promo_dish; }
    public void setIsPromoDish(String is_promo_dish) { this.is_promo_dish = is_promo_dish; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getFavouriteId() { return favouriteId; }
    public void setFavouriteId(String favouriteId) { this.favouriteId = favouriteId; }
    public String getApply_commission() { return apply_commission; }
    public void setApply_commission(String apply_commission) { this.apply_commission = apply_commission; }
    public void setTotalOrders(String totalOrders) { this.totalOrders = totalOrders; }
    public String getTaxPrice() { return taxPrice; }
    public void setTaxPrice(String taxPrice) { this.taxPrice = taxPrice; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public ArrayList<DishOptions> getDishOptions() { return dishOptions; }
    public void setDishOptions(ArrayList<DishOptions> dishOptions) { this.dishOptions = dishOptions; }
}
