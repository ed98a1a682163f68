/*
 * Holds the saved-cards reply: a status string and a list of entries, each with an id, a brand, a
 * card_num and a token.
 */
package com.alrino.blinklibrary.models.payment;

import java.util.ArrayList;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class CardResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        /**
         * Stays null if the reply sets no data, so check it before iterating.
         */
        public ArrayList<Data> data;

        public String getStatus() { return status; }
        public ArrayList<Data> getData() { return data; }
    }

    public class Data {
        public String id;
        public String brand;
        public String card_num;
        public String token;

        public String getId() { return id; }
        public String getBrand() { return brand; }
        public String getCard_num() { return card_num; }
        public String getToken() { return token; }
    }
}
