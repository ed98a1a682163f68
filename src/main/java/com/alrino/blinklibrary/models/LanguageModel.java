package com.alrino.blinklibrary.models;

import java.util.ArrayList;

/**
 * The languages of assets/languages.json; index picks the part of an "English|Arabic" text.
 */
public class LanguageModel {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() { return data; }

    public class Data {
        public String code;
        public String name;
        public String name_local;
        /**
         * Zero-based: 0 takes the text before the bar, 1 the text after; an unset index is 0.
         */
        public int index;

        public String getCode() { return code; }
        public String getName() { return name; }
        public String getName_local() { return name_local; }
        public int getIndex() { return index; }
    }
}
