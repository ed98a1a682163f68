package com.alrino.blinklibrary.models.order;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class PlaceOrderResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public String msg;
        /**
         * Only data.orderId is bound; Gson ignores any other keys the server puts in data.
         */
        public Data data;

        public String getStatus() { return status; }
        public String getMsg() { return msg; }
        public Data getData() { return data; }
    }

    public class Data {
        public String orderId;

        public String getOrderId() { return orderId; }
    }
}
