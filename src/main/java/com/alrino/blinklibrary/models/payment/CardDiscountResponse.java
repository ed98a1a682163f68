/*
 * Holds the card-discount reply: a status string and, under data, a list of entries, each giving a
 * bin_num and bin_type with a minimum order amount, a fixed discount price, a discount percent and
 * a maximum discount amount.
 */
package com.alrino.blinklibrary.models.payment;

import java.util.ArrayList;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class CardDiscountResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        /**
         * Stays null if nothing sets it, so check it before iterating; an empty list means there
         * are no discount entries.
         */
        public ArrayList<Data> data;

        public String getStatus() { return status; }
        public ArrayList<Data> getData() { return data; }
    }

    public class Data {
        public String bin_num;
        public String bin_type;
        /**
         * All amounts and the percent are kept as strings, so callers must parse them before doing
         * arithmetic.
         */
        public String min_order_amount;
        public String discount_price;
        public String discount_percent;
        public String max_discount_amount;

        public String getBin_num() { return bin_num; }
        public String getBin_type() { return bin_type; }
        public String getMin_order_amount() { return min_order_amount; }
        public String getDiscount_price() { return discount_price; }
        public String getDiscount_percent() { return discount_percent; }
        public String getMax_discount_amount() { return max_discount_amount; }
    }
}
