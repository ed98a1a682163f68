/*
 * Shows a dish option's sub-options as rows with a localized name and, for positive prices, a
 * price tag. Each row's tap goes to a SubOptionClickListener built from this adapter, the holder,
 * the position and the sub-option, and maxSelect, selectedOptions and checkImage are public state
 * for that listener. context is captured when a holder is first created, so it stays null until
 * RecyclerView creates a row.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.LinkedHashMap;

public class DishSubOptionAdapter extends RecyclerView.Adapter {

    public DishOptions dishOptions;
    /**
     * The last ticked row's check view, held by this adapter only, so it goes with its dialog.
     */
    public ImageView checkImage;
    /**
     * Parsed once in the constructor from the option's max multi-select count string; a
     * non-numeric value throws NumberFormatException there.
     */
    public int maxSelect;
    public Context context;
    /**
     * Keyed by Integer; LinkedHashMap keeps entries in insertion order.
     */
    public LinkedHashMap<Integer, DishSubOptions> selectedOptions = new LinkedHashMap<>();

    public class SubOptionViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView priceText;
        public ImageView checkIcon;
        public RelativeLayout parentLayout;

        public SubOptionViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_sub_option);
            priceText = itemView.findViewById(R.id.text_option_price);
            checkIcon = itemView.findViewById(R.id.image_check);
            parentLayout = itemView.findViewById(R.id.parent_layout);

        }


    }

    public DishSubOptionAdapter(DishOptions dishOptions){

        this.dishOptions = dishOptions;
        maxSelect = Integer.parseInt(dishOptions.getMax_multi_select_count());
    }
    
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only rebound to the row it was
        // created for and one row's views are never reused for another.
        return position;
    }

    @Override
    public int getItemCount() {

        return dishOptions.getDishSubOptions().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        DishSubOptionAdapter.SubOptionViewHolder subOptionViewHolder = (DishSubOptionAdapter.SubOptionViewHolder) holder;
        final DishSubOptions options = dishOptions.getDishSubOptions().get(position);
        subOptionViewHolder.nameText.setText(Utility.getCurrentLanguageValue(options.getName()));
        // Price is a numeric string: "0" or a negative value hides the price text, while "2.50"
        // shows "(<currency symbol> 2.50)" with the symbol in the current language.
        if (Float.parseFloat(options.getPrice()) > 0) {
            subOptionViewHolder.priceText.setText(new StringBuilder("(").append(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol())).append(" ").append(options.getPrice()).append(")").toString());
        } else {
            subOptionViewHolder.priceText.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and replaces the previous one.
        subOptionViewHolder.parentLayout.setOnClickListener(new SubOptionClickListener(this, subOptionViewHolder, position, options ));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_order_sub_option, parent, false);
        return new SubOptionViewHolder(view);
    }
}
