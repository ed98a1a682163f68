/*
 * Binds a list of saved payment cards to rows, followed by one extra row labelled "+ Use Another".
 * Every row gets a PaymentCardClickListener built from the adapter, the holder and the row's
 * position.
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

public class PaymentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImageView selectedIcon;
    public ArrayList<CardResponse.Data> cards;
    public OnCardSelectedListener listener;

    public interface OnCardSelectedListener {
        void onCardSelected(CardResponse.Data card);
    }

    public PaymentCardAdapter(ArrayList<CardResponse.Data> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        // One row more than there are cards; for example, 2 cards give 3 rows, and position 2 is
        // the extra row.
        return this.cards.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payment_method, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // Positions at or past the card count are the extra row, which uses the generic card logo.
        if (position >= this.cards.size()) {
            cardViewHolder.logoImage.setImageResource(R.drawable.logo_card);
            cardViewHolder.textMethod.setText("+ Use Another");
        } else {
            CardResponse.Data data = this.cards.get(position);
            // Brands missing from Constant.cardMap fall back to the generic logo.
            if (Constant.cardMap.containsKey(data.getBrand())) {
                cardViewHolder.logoImage.setImageResource(Constant.cardMap.get(data.getBrand()));
            } else {
                cardViewHolder.logoImage.setImageResource(R.drawable.logo_card);
            }
            cardViewHolder.textMethod.setText(data.getCard_num());
        }
        // A new listener is made on every bind, so it captures the current position and holder.
        cardViewHolder.parentLayout.setOnClickListener(new PaymentCardClickListener(this, cardViewHolder, position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder bound at one
        // position for a different position. onCreateViewHolder ignores the type and inflates the
        // same layout every time.
        return position;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkImage;
        public ImageView logoImage;
        public RelativeLayout parentLayout;
        public TextView textMethod;

        public CardViewHolder(View view) {
            super(view);
            this.textMethod = view.findViewById(R.id.text_method);
            this.logoImage = view.findViewById(R.id.image_logo);
            this.checkImage = view.findViewById(R.id.image_check);
            this.parentLayout = view.findViewById(R.id.parent_layout);
        }
    }
}
