/*
 * Handles a tap on one choice row, keeping the row's check icon in step with the adapter's
 * selectedOptions map, which is keyed by row position.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

import com.alrino.blinklibrary.models.order.DishSubOptions;

/**
 * Ticks or unticks a choice in the choices dialog. With one choice allowed a new tick replaces the
 * old one; otherwise ticks beyond the option's maximum are ignored.
 */
public class SubOptionClickListener implements View.OnClickListener {
    public final DishSubOptionAdapter adapter;
    public final DishSubOptionAdapter.SubOptionViewHolder holder;
    public final int position;
    public final DishSubOptions subOption;

    public SubOptionClickListener(DishSubOptionAdapter adapter, DishSubOptionAdapter.SubOptionViewHolder holder, int position, DishSubOptions subOption) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.subOption = subOption;
    }

    @Override
    public void onClick(View v) {
        // A second tap on a ticked row unticks it, whatever the limit.
        if (adapter.selectedOptions.containsKey(position)) {
            adapter.selectedOptions.remove(position);
            holder.checkIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if (adapter.maxSelect <= 1) {
            adapter.selectedOptions.clear();
            // checkImage is the icon of the last row ticked; hiding it removes the old tick on
            // screen, since clear() only empties the map.
            if (adapter.checkImage != null) adapter.checkImage.setVisibility(View.INVISIBLE);
        } else if (adapter.selectedOptions.size() >= adapter.maxSelect) {
            return;
        }
        adapter.selectedOptions.put(position, subOption);
        holder.checkIcon.setVisibility(View.VISIBLE);
        // Remembered so that the next single-choice tap can hide this tick.
        adapter.checkImage = holder.checkIcon;
    }
}
