package com.alrino.blinklibrary.models.payment;

/**
 * Reply envelope {response: {status, msg}}; status is a string, "200" on success.
 */
public class DeleteCardResponse {
    public Response response;
    public Response getResponse() { return response; }
    /**
     * There is no data: status and msg are the whole reply.
     */
    public class Response {
        public String status;
        public String msg;
        public String getStatus() { return status; }
        public String getMsg() { return msg; }
    }
}
