/*
 * Click handler for one delivery option. It copies the option's time, charge and minimum order,
 * plus the owner's address and address id, into the selection host's orderData, then passes the
 * owner's selection to the host's listener.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

public class DeliveryOptionClickListener implements View.OnClickListener {
    public final String deliveryCharge;
    public final String deliveryTime;
    public final DeliveryFragment owner;
    public final String minOrder;

    public DeliveryOptionClickListener(DeliveryFragment owner, String deliveryTime, String deliveryCharge, String minOrder) {
        this.owner = owner;
        this.deliveryTime = deliveryTime;
        this.deliveryCharge = deliveryCharge;
        this.minOrder = minOrder;
    }

    @Override
    public void onClick(View view) {
        // orderData is filled before onSelected runs, so the listener sees these values.
        // owner.address must not be null, since getId is called on it.
        this.owner.selectionHost.orderData.put("DELIVERY_TIME", this.deliveryTime);
        this.owner.selectionHost.orderData.put("DELIVERY_CHARGE", this.deliveryCharge);
        this.owner.selectionHost.orderData.put("MIN_ORDER", this.minOrder);
        this.owner.selectionHost.orderData.put("DELIVERY_ADDRESS", this.owner.deliveryAddress);
        this.owner.selectionHost.orderData.put("DELIVERY_ADDRESS_ID", this.owner.address.getId());
        SelectionHost.SelectionListener selectionListener = this.owner.selectionHost.selectionListener;
        if (selectionListener != null) {
            selectionListener.onSelected(this.owner.selection);
        }
    }
}
