package com.alrino.blinklibrary.models.order;

import java.util.ArrayList;

/**
 * A menu section and its dishes (the key really is "dishs").
 */
public class DishSubSection {
    public String id;
    public String name;
    /**
     * Renaming this to dishes would change the key and leave the list unfilled.
     */
    public ArrayList<Dishes> dishs;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<Dishes> getDishs() { return dishs; }
    public void setDishs(ArrayList<Dishes> dishs) { this.dishs = dishs; }
}
