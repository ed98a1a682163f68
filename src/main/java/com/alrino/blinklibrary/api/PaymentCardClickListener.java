package com.alrino.blinklibrary.api;

import android.view.View;

/**
 * Row click of the saved cards list: moves the check mark to the row and reports its card, or
 * null for the trailing "+ Use Another" row.
 */
public class PaymentCardClickListener implements View.OnClickListener {

    public final PaymentCardAdapter host;
    public final PaymentCardAdapter.CardViewHolder holder;
    public final int position;

    public PaymentCardClickListener(PaymentCardAdapter host, PaymentCardAdapter.CardViewHolder holder, int position) {
        this.host = host;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only one check mark is shown at a time; the previous one is hidden before the new one
        // shows.
        if (host.selectedIcon != null) {
            host.selectedIcon.setVisibility(View.GONE);
        }
        host.selectedIcon = holder.checkImage;
        host.selectedIcon.setVisibility(View.VISIBLE);
        if (host.listener != null) {
            // A position equal to cards.size() is the trailing row, which reports null.
            host.listener.onCardSelected(position < host.cards.size() ? host.cards.get(position) : null);
        }
    }
}
