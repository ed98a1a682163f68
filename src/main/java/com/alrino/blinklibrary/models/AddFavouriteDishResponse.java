package com.alrino.blinklibrary.models;

/**
 * Reply to adding or removing a favourite dish: data is a message and favourite_id the new
 * favourite's id.
 */
public class AddFavouriteDishResponse {
    public Response response;

    public Response getResponse() { return response; }

    /**
     * Non-static inner class, so code can create one only through an outer instance: outer.new
     * Response().
     */
    public class Response {
        public String status;
        public String msg;
        public String data;
        public String favourite_id;

        public String getStatus() { return status; }
        public String getData() { return data; }
        public String getFavourite_id() { return favourite_id; }
    }
}
