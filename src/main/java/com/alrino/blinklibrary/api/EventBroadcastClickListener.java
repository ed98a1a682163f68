/*
 * Dialog button handler that, whatever button was pressed, sends two local broadcasts with the
 * "EVENT_UPDATE" action: first an event map marking a sudden hide with quantity 0, then a
 * "PopBackToMain" event, in that order.
 */
package com.alrino.blinklibrary.api;

import android.content.DialogInterface;
import android.content.Intent;

import com.alrino.blinklibrary.utilities.Global;

import java.util.LinkedHashMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EventBroadcastClickListener implements DialogInterface.OnClickListener {
    /**
     * The fragment argument is not kept; the handler holds no state.
     */
    public EventBroadcastClickListener(CheckoutFragment checkoutFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // LinkedHashMap keeps the two keys in insertion order.
        LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
        eventMap.put("Visibility", "GONE_SUDDEN");
        eventMap.put("Quantity", "0");
        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT",new RequestData(eventMap)));

        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT",new RequestData("PopBackToMain")));

    }
}
