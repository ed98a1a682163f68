/*
 * Serializable request holder with either an insertion-ordered parameter map or a name; each
 * constructor sets one and leaves the other at its default.
 */
package com.alrino.blinklibrary.api;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class RequestData implements Serializable {

    public RequestData(LinkedHashMap<String, String> parameters) {
        this.params = parameters;
    }

    public RequestData(String name) {
        this.name = name;
    }

    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public String name = "";
}
