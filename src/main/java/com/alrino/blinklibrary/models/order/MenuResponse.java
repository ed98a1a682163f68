/*
 * Maps the menu reply: a status and a list of menus, each with a name, one availability string per
 * weekday, an availability window and its sections. The sections are kept as an unparsed Gson
 * JsonElement, leaving their conversion to a separate parse step.
 */
package com.alrino.blinklibrary.models.order;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success. Each menu
 * lists its sections under dishSubSections, read by DishParser.parse.
 */
public class MenuResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public ArrayList<Data> data;

        public String getStatus() { return status; }
        public ArrayList<Data> getData() { return data; }
    }

    public class Data {
        public String name;
        /**
         * Seven day fields, one per weekday from Sunday to Saturday; this class does not fix the
         * format of their values.
         */
        public String sun;
        public String mon;
        public String tues;
        public String wed;
        public String thurs;
        public String fri;
        public String sat;
        /**
         * available_from and available_till are text and must be parsed before they can be
         * compared with a time.
         */
        public String available_from;
        public String available_till;
        /**
         * A JsonElement may be an object, an array or a JSON null node, so a reader should check
         * its kind before treating it as an array.
         */
        public JsonElement dishSubSections;

        public String getName() { return name; }
        public String getSun() { return sun; }
        public String getMon() { return mon; }
        public String getTues() { return tues; }
        public String getWed() { return wed; }
        public String getThurs() { return thurs; }
        public String getFri() { return fri; }
        public String getSat() { return sat; }
        public String getAvailable_from() { return available_from; }
        public String getAvailable_till() { return available_till; }
        public JsonElement getDishSubSections() { return dishSubSections; }
    }
}
