/*
 * Builds menu models from Gson JSON in a fixed descent: parse reads subsections, parseData fills
 * each subsection's dishes through parseDishes, parseDishes fills dish options through
 * parseOptionElement and parseOption, and parseOption fills sub-options through parseSubOption.
 * Each list-valued key at every level may be a JSON array or a single object, and a single object
 * becomes a one-entry list. Keys read without a has check must be present, since Gson's get
 * returns null for a missing key and the following getAsString then throws. The parser holds no
 * state, so one instance can be reused.
 */
package com.alrino.blinklibrary.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.DishSubSection;
import com.alrino.blinklibrary.models.order.Dishes;

import java.util.ArrayList;

public class DishParser {
    private DishSubSection parseData(JsonObject json){
        DishSubSection dishSubSection = new DishSubSection();

        dishSubSection.setId(json.get("id").getAsString());
        dishSubSection.setName(json.get("name").getAsString());
		
		ArrayList<Dishes> dishes = new ArrayList<>();
        // A missing dishs key leaves an empty list on the subsection rather than null.
        if (json.has("dishs")) {
            if (json.get("dishs").isJsonArray()) {
                JsonArray dishJsonArray = json.get("dishs").getAsJsonArray();
                for (int i = 0; i < dishJsonArray.size(); i++) {
                    Dishes dish = parseDishes(dishJsonArray.get(i).getAsJsonObject());
                    dishes.add(dish);
                }
            } else {
                Dishes dish = parseDishes(json.get("dishs").getAsJsonObject());
                dishes.add(dish);
            }
        }
        dishSubSection.setDishs(dishes);
		
        return dishSubSection;
    }

    private DishSubOptions parseSubOption(JsonObject json){
        DishSubOptions subOptions = new DishSubOptions();
        subOptions.setId(json.get("id").getAsString());
        subOptions.setName(json.get("name").getAsString());
        subOptions.setPrice(json.get("price").getAsString());

        // taxPrice falls back to the raw price before the discount check below, so the fallback
        // keeps the undiscounted value.
        if (json.has("taxPrice")){
            subOptions.setTaxPrice(json.get("taxPrice").getAsString());
        }else {
            subOptions.setTaxPrice(json.get("price").getAsString());
        }

        subOptions.setLinked_suboption(json.get("linked_suboption").getAsString());
        subOptions.setDiscount_price(json.get("discount_price").getAsString());

        // A positive discount_price overwrites price: for price 250, discount_price 200 and no
        // taxPrice, the result is price 200 and taxPrice 250, while a discount of 0 keeps price
        // 250. A non-numeric discount_price makes parseFloat throw NumberFormatException.
        if (Float.parseFloat(subOptions.getDiscount_price()) > 0){
            subOptions.setPrice(subOptions.getDiscount_price());
        }

        return subOptions;
    }

    public ArrayList<DishSubSection> parse(JsonElement jsonArray){
        ArrayList<DishSubSection> subsectionList = new ArrayList<>();

        // Arrays are cast directly; a non-array is cast to JsonObject, so a primitive or JSON null
        // throws ClassCastException.
        if (jsonArray.isJsonArray()){
            JsonArray jArray = (JsonArray) jsonArray;
            for (int i=0; i<jArray.size(); i++) {
                DishSubSection dishSubSection = parseData(jArray.get(i).getAsJsonObject());
                subsectionList.add(dishSubSection);
            }
        }else {
            JsonObject jObj = (JsonObject) jsonArray;
            subsectionList.add(parseData(jObj));
        }
        return subsectionList;
    }

    public Dishes parseDishes(JsonObject json){
        Dishes dish = new Dishes();
        // Unlike parseSubOption, a dish keeps price and discountPrice as separate fields and never
        // swaps in the discount.
        dish.setBaseprice(json.get("baseprice").getAsString());
        dish.setDiscountPrice(json.get("discountPrice").getAsString());
        dish.setId(json.get("id").getAsString());
        dish.setName(json.get("name").getAsString());
        dish.setPrice(json.get("price").getAsString());
        dish.setSpecial_delivery_type(json.get("special_delivery_type").getAsString());
        dish.setTax_amount(json.get("tax_amount").getAsString());
        if (json.has("sectionId")) {
            dish.setSectionId(json.get("sectionId").getAsString());
        }
        if (json.has("sectionName")) {
            dish.setSectionName(json.get("sectionName").getAsString());
        }
        if (json.has("isdeal")) {
            dish.setIsdeal(json.get("isdeal").getAsString());
        }
        if (json.has("is_promo_dish")) {
            dish.setIsPromoDish(json.get("is_promo_dish").getAsString());
        }
        // img_url and favouriteId also skip an explicit JSON null, leaving the field unset; the
        // other optional keys only check presence.
        if (json.has("img_url")&& !json.get("img_url").isJsonNull()) {
            dish.setImg_url(json.get("img_url").getAsString());
        }
        if (json.has("favouriteId")&& !json.get("favouriteId").isJsonNull()) {
            dish.setFavouriteId(json.get("favouriteId").getAsString());
        }
        if (json.has("apply_commission")) {
            dish.setApply_commission(json.get("apply_commission").getAsString());
        }
        if (json.has("totalOrders")) {
            dish.setTotalOrders(json.get("totalOrders").getAsString());
        }

        // Same fallback as for sub-options: without taxPrice, the dish's own price is used.
        if (json.has("taxPrice")){
            dish.setTaxPrice(json.get("taxPrice").getAsString());
        }else {
            dish.setTaxPrice(json.get("price").getAsString());
        }

        // A missing desc becomes an empty string, not null.
        if (json.has("desc")) {
            dish.setDesc(json.get("desc").getAsString());
        }else {
            dish.setDesc("");
        }

        ArrayList<DishOptions> dishOptionsList = new ArrayList<>();
        // An absent dishOptions key yields a fresh empty list, so callers get a list either way.
        dish.setDishOptions(json.has("dishOptions") ? parseOptionElement(json.get("dishOptions")) : dishOptionsList);

        return dish;
    }

    public DishOptions parseOption(JsonObject json){
        DishOptions option = new DishOptions();
        option.setId(json.get("id").getAsString());
        option.setMultiselect(json.get("multiselect").getAsString());
        option.setMax_multi_select_count(json.get("max_multi_select_count").getAsString());
        option.setMin_multi_select_count(json.get("min_multi_select_count").getAsString());
        option.setLinked_option(json.get("linked_option").getAsString());
        option.setName(json.get("name").getAsString());
        option.setRequired(json.get("required").getAsString());
        
		ArrayList<DishSubOptions> optionsList = new ArrayList<>();
        // dishSubOptions has no has check, so an option without it fails with a
        // NullPointerException here.
        if (json.get("dishSubOptions").isJsonArray()) {
            JsonArray dishJsonArray = json.get("dishSubOptions").getAsJsonArray();
            for (int i = 0; i < dishJsonArray.size(); i++) {
                DishSubOptions dish = parseSubOption(dishJsonArray.get(i).getAsJsonObject());
                optionsList.add(dish);
            }
        } else {
            DishSubOptions dish = parseSubOption(json.get("dishSubOptions").getAsJsonObject());
            optionsList.add(dish);
        }
        option.setDishSubOptions(optionsList);

        return option;
    }

    public ArrayList<DishOptions> parseOptionElement(JsonElement jsonArray){
        ArrayList<DishOptions> dishOptionsList = new ArrayList<>();
        // Uses getAsJsonArray and getAsJsonObject rather than casts; an element that is neither an
        // array nor an object makes getAsJsonObject throw IllegalStateException.
        if (jsonArray.isJsonArray()){
            JsonArray jArray = jsonArray.getAsJsonArray();
            for (int i=0; i<jArray.size(); i++) {
                DishOptions dish = parseOption(jArray.get(i).getAsJsonObject());
                dishOptionsList.add(dish);
            }
        }else {
            JsonObject jObj = jsonArray.getAsJsonObject();
            dishOptionsList.add(parseOption(jObj));
        }

        return dishOptionsList;
    }
}
