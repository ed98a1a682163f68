/*
 * Holds two parallel cart maps so they can be saved through Java serialization. Both are keyed
 * first by one String and then by another; one map stores Dishes and the other stores Integer
 * counts. LinkedHashMap keeps insertion order at both levels.
 */
package com.alrino.blinklibrary.models;

import com.alrino.blinklibrary.models.order.Dishes;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Writing an instance succeeds only if every stored Dishes is serializable; otherwise it throws
 * NotSerializableException.
 */
public class DataSaveModel implements Serializable {
    public LinkedHashMap<String, LinkedHashMap<String,Dishes>> cartItemsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, LinkedHashMap<String,Integer>> cartItemsQuantityMap = new LinkedHashMap<>();

    public LinkedHashMap<String, LinkedHashMap<String,Dishes>> getCartItemsMap() {
        return cartItemsMap;
    }

    public LinkedHashMap<String, LinkedHashMap<String,Integer>> getCartItemsQuantityMap() { return cartItemsQuantityMap; }

    public void setCartItemsMap(LinkedHashMap<String, LinkedHashMap<String,Dishes>> cartItemsMap) {
        this.cartItemsMap = cartItemsMap;
    }

    public void setCartItemsQuantityMap(LinkedHashMap<String, LinkedHashMap<String,Integer>> cartItemsQuantityMap) {
        this.cartItemsQuantityMap = cartItemsQuantityMap;
    }
}
