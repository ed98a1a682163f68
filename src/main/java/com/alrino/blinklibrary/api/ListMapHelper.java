/*
 * Puts src into map under key, then returns a new list with capacity size holding only s.
 */
package com.alrino.blinklibrary.api;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapHelper {

    public static ArrayList createAndPutList(int key, HashMap map, ArrayList src, int size, String s) {
        map.put(key, src);
        ArrayList result = new ArrayList(size);
        result.add(s);
        return result;
    }
}
