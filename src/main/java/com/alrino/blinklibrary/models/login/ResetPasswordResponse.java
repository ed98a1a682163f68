package com.alrino.blinklibrary.models.login;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class ResetPasswordResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        /**
         * Only status is mapped; any msg or data in the reply is not kept.
         */
        public String status;

        public String getStatus() { return status; }
    }
}
