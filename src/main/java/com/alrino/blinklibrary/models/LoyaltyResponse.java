package com.alrino.blinklibrary.models;

import java.util.ArrayList;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class LoyaltyResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public ArrayList<Data> data;

        public String getStatus() { return status; }
        public ArrayList<Data> getData() { return data; }
    }

    public class Data {
        /**
         * Points come as text: parse before comparing, since as strings "9" sorts after "10".
         */
        public String points;

        public String getPoints() { return points; }
    }
}
