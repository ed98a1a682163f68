/*
 * Maps the splash offer reply: a string status plus a list of offers, each an image URL tagged
 * with the language it belongs to.
 */
package com.alrino.blinklibrary.models;

import java.util.ArrayList;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class SplashOfferResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public ArrayList<Data> data;

        public String getStatus() { return status; }
        public ArrayList<Data> getData() { return data; }
    }

    /**
     * One offer image; language is kept as plain text, and this class makes no link to
     * LanguageModel entries.
     */
    public class Data {
        public String language;
        public String image_url;

        public String getLanguage() { return language; }
        public String getImage_url() { return image_url; }
    }
}
