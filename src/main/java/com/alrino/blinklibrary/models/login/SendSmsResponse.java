package com.alrino.blinklibrary.models.login;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class SendSmsResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        /**
         * data is null when the reply lacks it; check it before calling getDetails.
         */
        public Data data;

        public String getStatus() { return status; }
        public Data getData() { return data; }
    }

    public class Data {
        public String details;

        public String getDetails() { return details; }
    }
}
