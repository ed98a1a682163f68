/*
 * Maps the login reply: status, message and a user record holding the session token and profile
 * fields. The nested Data is static and has setters for token, phone and email, so it can be
 * created and edited apart from a reply and stored again.
 */
package com.alrino.blinklibrary.models.login;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success. Data is
 * also kept as JSON in preferences.
 */
public class LoginResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public String msg;
        public Data data;

        public String getStatus() { return status; }
        public String getMsg() { return msg; }
        public Data getData() { return data; }
    }

    public static class Data {
        /**
         * setToken lets the stored token be replaced without rebuilding the rest of the record.
         */
        public String token;
        public String fullname;
        public String image_url;
        public String phone;
        public String email;
        /**
         * social_id and social_platform have getters only, so they keep whatever the parsed reply
         * carried.
         */
        public String social_id;
        public String social_platform;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getFullname() { return fullname; }
        public String getImage_url() { return image_url; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getSocial_id() { return social_id; }
        public String getSocial_platform() { return social_platform; }
    }
}
