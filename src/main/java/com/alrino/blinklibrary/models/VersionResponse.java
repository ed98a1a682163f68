/*
 * Maps the app version check reply: a string status and one data object holding the latest
 * version, a force-update flag, and the title and text of the update prompt.
 */
package com.alrino.blinklibrary.models;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class VersionResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public Data data;

        public String getStatus() { return status; }
        public Data getData() { return data; }
    }

    public class Data {
        public String version;
        public String force_update;
        public String title;
        public String descr;

        public String getVersion() { return version; }
        /**
         * force_update stays a string, and the getter's camel-case name differs from the field,
         * which keeps the snake-case spelling.
         */
        public String getForceUpdate() { return force_update; }
        public String getTitle() { return title; }
        public String getDescr() { return descr; }
    }
}
