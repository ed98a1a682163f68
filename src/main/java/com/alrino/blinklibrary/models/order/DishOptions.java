/*
 * Describes one option group of a dish and its choices. Selection limits and the required flag are
 * strings that callers parse. The choice list starts empty and is filled through its getter or
 * replaced through its setter.
 */
package com.alrino.blinklibrary.models.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An option group of a dish; its field names are the JSON keys DishParser reads.
 */
public class DishOptions implements Serializable {
    public String id;
    public String name;
    /**
     * multiselect has a setter but no getter and is read through the public field.
     */
    public String multiselect;
    /**
     * Limits are text: with min "1" and max "3", a caller allows one to three picks once both are
     * parsed; this class never checks min against max.
     */
    public String max_multi_select_count;
    public String min_multi_select_count;
    /**
     * linked_option is a plain string reference; nothing here resolves it to another group.
     */
    public String linked_option;
    public String required;
    /**
     * Starts as an empty list, so getDishSubOptions returns a list that can be added to before any
     * setter runs, unless setDishSubOptions installs null.
     */
    public ArrayList<DishSubOptions> dishSubOptions = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setMultiselect(String multiselect) { this.multiselect = multiselect; }
    public String getMax_multi_select_count() { return max_multi_select_count; }
    public void setMax_multi_select_count(String max_multi_select_count) { this.max_multi_select_count = max_multi_select_count; }
    public String getMin_multi_select_count() { return min_multi_select_count; }
    public void setMin_multi_select_count(String min_multi_select_count) { this.min_multi_select_count = min_multi_select_count; }
    public String getLinked_option() { return linked_option; }
    public void setLinked_option(String linked_option) { this.linked_option = linked_option; }
    public String getRequired() { return required; }
    public void setRequired(String required) { this.required = required; }
    public ArrayList<DishSubOptions> getDishSubOptions() { return dishSubOptions; }
    public void setDishSubOptions(ArrayList<DishSubOptions> dishSubOptions) { this.dishSubOptions = dishSubOptions; }
}
