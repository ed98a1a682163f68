package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * Reports a tap on an order row to the adapter's listener with the row's position.
 */
public class OrderItemClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    /**
     * Fixed when the listener is made, so a row must be rebound before a moved item reports its
     * new position.
     */
    public final int position;

    public OrderItemClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }
}
