/*
 * Holds the city list parsed from a JSON array under data, where each entry pairs a city name with
 * the numeric id of its state.
 */
package com.alrino.blinklibrary.models;

import java.util.ArrayList;

/**
 * The cities of assets/cities.json.
 */
public class CityModel {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() { return data; }

    public class Data {
        public String name;
        public int state_id;

        public String getName() { return name; }
        public int getState_id() { return state_id; }
    }
}
