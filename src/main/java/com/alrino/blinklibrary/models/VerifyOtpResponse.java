package com.alrino.blinklibrary.models;

/**
 * Reply to an OTP check; token authorises a guest order (Token-Auth header).
 */
public class VerifyOtpResponse {
    public Response response;

    public Response getResponse() { return response; }

    /**
     * Non-static inner class: created in code only through an enclosing instance, outer.new
     * Response().
     */
    public class Response {
        public String status;
        public String msg;
        public String token;

        public String getStatus() { return status; }
        public String getMsg() { return msg; }
        public String getToken() { return token; }
    }
}
