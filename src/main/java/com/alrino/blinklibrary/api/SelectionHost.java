package com.alrino.blinklibrary.api;

import java.util.HashMap;

/**
 * Holds the order data that a delivery choice fills in, and who hears of the choice.
 */
public class SelectionHost {

    /**
     * Created empty with the host; every holder of the host reads and writes this same map.
     */
    public HashMap<String, String> orderData = new HashMap<>();
    public SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelected(int selection);
    }
}
