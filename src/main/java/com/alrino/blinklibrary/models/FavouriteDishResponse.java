package com.alrino.blinklibrary.models;

import com.alrino.blinklibrary.models.order.Dishes;

import java.util.ArrayList;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class FavouriteDishResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        /**
         * Each entry is a full Dishes, so its field names must match the keys in this reply.
         */
        public ArrayList<Dishes> data;

        public String getStatus() { return status; }
        public ArrayList<Dishes> getData() { return data; }
    }
}
