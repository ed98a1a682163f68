/*
 * Shows saved payment cards in a RecyclerView, one row per card with its number text and a brand
 * logo. The adapter keeps its own copy of the card list, filled at construction and replaced in
 * full by setCards, which then redraws every row.
 */
package com.alrino.blinklibrary.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.payment.CardResponse;
import com.alrino.blinklibrary.utilities.Constant;

import java.util.ArrayList;

public class SavedCardAdapter extends RecyclerView.Adapter {

    public ArrayList<CardResponse.Data> cards;

    /**
     * Copies the given cards so that later changes to the caller's list do not reach the adapter;
     * a null list throws.
     */
    public SavedCardAdapter(ArrayList<CardResponse.Data> cards) {
        this.cards = new ArrayList<>();
        this.cards.addAll(cards);
    }

    public void setCards(ArrayList<CardResponse.Data> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        CardResponse.Data data = this.cards.get(position);
        cardViewHolder.numberText.setText(data.getCard_num());
        if (Constant.cardMap.containsKey(data.getBrand())) {
            // Brands found in Constant.cardMap use their mapped drawable; any other brand falls
            // back to the generic card logo.
            cardViewHolder.logoView.setImageResource(Constant.cardMap.get(data.getBrand()));
        } else {
            cardViewHolder.logoView.setImageResource(R.drawable.logo_card);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_saved_card, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled row is reused only for the same
        // position; onCreateViewHolder ignores the type and inflates one layout for every row.
        return position;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parentLayout;
        public TextView numberText;
        public ImageView logoView;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.parentLayout = itemView.findViewById(R.id.parent_layout);
            this.logoView = itemView.findViewById(R.id.image_logo);
            this.numberText = itemView.findViewById(R.id.text_number);
        }
    }
}
