package com.alrino.blinklibrary.api;

import android.view.View;

import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.LinkedHashMap;

/**
 * Takes one unit of a row's variant out of the cart; a variant at 0 leaves the cart and the list,
 * and a dish with no variant left leaves the cart.
 */
public class DeductionClickListener implements View.OnClickListener {
    public final DeductionAdapter adapter;
    public final DeductionAdapter.DeductionViewHolder holder;
    public final int position;

    public DeductionClickListener(DeductionAdapter adapter, DeductionAdapter.DeductionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cart must hold this dish and this variant. Otherwise get returns null, and unboxing
        // it on the next lines throws.
        LinkedHashMap<String, Integer> quantities = Global.CART_ITEM_QUANTITY.get(adapter.cartKey);
        String key = adapter.itemKeys.get(position);
        int quantity = quantities.get(key) - 1;
        if (quantity > 0) {
            quantities.put(key, quantity);
            holder.countText.setText(String.valueOf(quantity));
        } else {
            quantities.remove(key);
            Global.CART_ITEM.get(adapter.cartKey).remove(key);
            // position is an int, so this removes by index, not by value.
            adapter.itemKeys.remove(position);
            // When the last variant goes, both dish-level entries are dropped, so no empty map
            // stays under the key.
            if (quantities.isEmpty()) {
                Global.CART_ITEM_QUANTITY.remove(adapter.cartKey);
                Global.CART_ITEM.remove(adapter.cartKey);
            }
            adapter.notifyDataSetChanged();
        }
        // This runs on every tap, in both branches.
        Utility.updateCartItems();
    }
}
