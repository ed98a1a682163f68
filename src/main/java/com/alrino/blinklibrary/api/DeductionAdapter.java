/*
 * RecyclerView adapter that lists each cart entry under one cart key, showing its chosen dish
 * options and its quantity next to a remove button. The row keys are copied once from the global
 * quantity map. Each bind then reads the matching dish from the global cart map and the count from
 * the quantity map. Click and touch handling go to DeductionClickListener and
 * DeductionTouchListener.
 */
package com.alrino.blinklibrary.api;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class DeductionAdapter extends RecyclerView.Adapter {
    /**
     * Snapshot of the quantity map's keys taken at construction; row order follows that map's key
     * iteration, and entries added to the map later do not show up unless this list is changed.
     */
    public ArrayList<String> itemKeys = new ArrayList<>();
    public String cartKey;
    public DeductionListener listener;

    public class DeductionViewHolder extends RecyclerView.ViewHolder {
        public TextView detailText, countText;
        public ImageView removeButton;

        public DeductionViewHolder(View view) {
            super(view);
            detailText = view.findViewById(R.id.text_detail);
            countText = view.findViewById(R.id.text_count);
            removeButton = view.findViewById(R.id.btn_down);
        }
    }

    public interface DeductionListener {
    }

    public DeductionAdapter(String cartKey) {
        this.cartKey = cartKey;
        itemKeys.addAll(Global.CART_ITEM_QUANTITY.get(cartKey).keySet());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DeductionViewHolder vh = (DeductionViewHolder) holder;

        // Builds one line per option that has sub-options, e.g. options Size {Large, Extra} and
        // Sauce {} give "Size: Large, Extra"; options with no sub-options add nothing.
        String subOptions = "";
        for (DishOptions dishOptions : Global.CART_ITEM.get(cartKey).get(itemKeys.get(i)).getDishOptions()) {
            if (dishOptions.getDishSubOptions().size() > 0) {
                subOptions = TextUtils.concat(subOptions, Utility.getCurrentLanguageValue(dishOptions.getName()), ": ").toString();
            }
            for (DishSubOptions dishSubOptions : dishOptions.getDishSubOptions()) {
                subOptions = TextUtils.concat(subOptions, Utility.getCurrentLanguageValue(dishSubOptions.getName()), ", ").toString();
            }
            if (dishOptions.getDishSubOptions().size() > 0) {
                // Drops the trailing ", " left by the last sub-option before ending the line; the
                // final newline is removed after the loop so no empty last line remains.
                subOptions = subOptions.substring(0, subOptions.length() - 2);
                subOptions = TextUtils.concat(subOptions, "\n").toString();
            }
        }
        if (!TextUtils.isEmpty(subOptions)) {
            subOptions = subOptions.substring(0, subOptions.length() - 1);
            vh.detailText.setText(subOptions);
        } else {
            vh.detailText.setText("No option(s) selected");
        }
        vh.countText.setText(String.valueOf(Global.CART_ITEM_QUANTITY.get(cartKey).get(itemKeys.get(i))));
        // The listener receives the bind-time position i, so it refers to this row's index in
        // itemKeys.
        vh.removeButton.setOnClickListener(new DeductionClickListener(this, vh, i));
        vh.removeButton.setOnTouchListener(new DeductionTouchListener(this));
    }

    @Override
    public int getItemCount() {
        return itemKeys.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are not reused
        // across positions; onCreateViewHolder ignores the type.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_deduction, viewGroup, false);
        return new DeductionViewHolder(v);
    }
}
