package com.alrino.blinklibrary.models.address;

/**
 * Address list envelope; data is one address object or an array, read by AddressParser.
 */
public class GetAddressResponse<T> {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        /**
         * Left as T because the reply carries either one address object or an array.
         */
        public T data;

        public String getStatus() { return status; }
        public T getData() { return data; }
    }
}
