/*
 * Binds a list of order lines to rows showing item text, quantity and price. onCreateViewHolder
 * inflates the row layout and stores the parent's context, which onBindViewHolder later needs for
 * the free-price string, so binding relies on a holder having been created first. The item text is
 * rebuilt on each bind by translating every part of the details string through
 * Utility.getCurrentLanguageValue.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.OrderDetails;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderItemViewHolder> {

    public ArrayList<OrderDetails> orderDetails;
    public Context context;

    public OrderDetailsAdapter(ArrayList<OrderDetails> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public TextView quantityText;
        public TextView priceText;

        public OrderItemViewHolder(View view) {
            super(view);

            this.quantityText = view.findViewById(R.id.text_quantity);
            this.itemText = view.findViewById(R.id.text_item);
            this.priceText = view.findViewById(R.id.text_price);
        }
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        OrderDetails currentItem = this.orderDetails.get(position);
        String finalItemName = "";

        // Details hold '~'-separated segments; each one is translated and shown on its own line
        if (currentItem.getDetails().contains("~")) {
            String[] itemSuffixes = currentItem.getDetails().split("~");

            // Example: "Size: Large~Toppings: Cheese, Olives~Extra" becomes three lines, "Size:
            // Large", "Toppings: Cheese, Olives" and "Extra", with each label, value and topping
            // translated separately.
            for (String currentSuffix : itemSuffixes) {
                if (currentSuffix.contains(": ")) {
                    String[] suffix = currentSuffix.split(": ");
                    finalItemName = finalItemName + Utility.getCurrentLanguageValue(suffix[0]) + ": ";

                    // This test looks at the whole segment, while only the value after ": " is
                    // split into comma-separated toppings.
                    if (currentSuffix.contains(", ")) {
                        String[] suffixToppings = suffix[1].split(", ");

                        for (String currentTopping : suffixToppings) {
                            finalItemName += Utility.getCurrentLanguageValue(currentTopping) + ", ";
                        }

                        // Drops the trailing ", " left by the loop, so "Cheese, Olives, " ends as
                        // "Cheese, Olives".
                        finalItemName = finalItemName.substring(0, finalItemName.length() - 2);
                    } else {
                        finalItemName += Utility.getCurrentLanguageValue(suffix[1]);
                    }
                } else {
                    finalItemName += Utility.getCurrentLanguageValue(currentSuffix);
                }

                finalItemName += "\n";
            }

            // Removes the newline added after the last segment, so the text has no empty final
            // line.
            finalItemName = finalItemName.substring(0, finalItemName.length() - 1);
        } else {
            finalItemName = Utility.getCurrentLanguageValue(currentItem.getDetails());
        }

        holder.itemText.setText(finalItemName);

        holder.quantityText.setText(currentItem.getQuantity() + " x");

        // Any price that parses to zero, such as "0" or "0.00", shows the free text; a price that
        // is not a number makes parseFloat throw NumberFormatException.
        if(Float.parseFloat(currentItem.getPrice()) == 0) {
            holder.priceText.setText(context.getString(R.string.free_caps));
        } else {
            holder.priceText.setText(Utility.formatNumber(currentItem.getPrice()));
        }
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View currentView = inflater.inflate(R.layout.adapter_order_item, parent, false);
        return new OrderItemViewHolder(currentView);
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is reused
     * only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.orderDetails.size();
    }
}
