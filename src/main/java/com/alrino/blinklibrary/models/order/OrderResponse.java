package com.alrino.blinklibrary.models.order;

/**
 * Order list envelope; data is one order or an array, read by OrderParser.
 */
public class OrderResponse<T> {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        /**
         * The caller picks T to match whether data holds one order or an array.
         */
        public T data;

        public String getStatus() { return status; }
        public T getData() { return data; }
    }
}
