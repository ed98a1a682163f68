/*
 * Binds a list of Dishes to rows, each showing the dish's name and its price formatted by
 * Utility.formatNumber.
 */
package com.alrino.blinklibrary.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

/**
 * The dishes an applied promo code adds to the order, one row each.
 */
public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.PromoViewHolder> {

    /**
     * Public and replaceable; the rows change only after a RecyclerView notify call.
     */
    public ArrayList<Dishes> dishes;

    public PromoAdapter(ArrayList<Dishes> dishes) {
        this.dishes = dishes;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return dishes.size();
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated against the parent without being attached, since RecyclerView
        // attaches it itself.
        return new PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_promo, parent, false));
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {
        holder.nameText.setText(dishes.get(position).getName());
        // The price goes through formatNumber rather than straight into the text.
        holder.priceText.setText(Utility.formatNumber(dishes.get(position).getPrice()));
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;

        public PromoViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text_name);
            priceText = view.findViewById(R.id.text_price);
        }
    }
}
