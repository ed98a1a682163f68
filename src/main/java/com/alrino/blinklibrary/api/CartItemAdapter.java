/*
 * Flattens the two global cart maps, both keyed by dish id and then by variant key, into one row
 * list when the adapter is built. Each bind reads the dish and its quantity from those maps and
 * shows the name, the sub-option names and the line total. A DishCounterListener is then attached
 * to the quantity selector to handle changes, and it reports them through the CartEventListener.
 */
package com.alrino.blinklibrary.api;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.ValueSelector;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cart's rows, one per dish variant in the global cart maps, each with its quantity selector.
 */
public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.DishViewHolder> {

    public interface CartEventListener {
        void onCartItemsChanged();

        void onCartChanged();
    }

    public final TypeResponse restaurant;
    public final int branchIndex;
    public CartEventListener listener;
    public HashMap<String, Integer> itemQuantities = new HashMap<>();
    /** Dish id and variant key of each row. */
    public ArrayList<String[]> keys = new ArrayList<>();

    /**
     * The rows are fixed here, in the maps' iteration order. Entries added to the cart later get
     * no row until a new adapter is built.
     */
    public CartItemAdapter(TypeResponse restaurant, int branchIndex) {
        this.restaurant = restaurant;
        this.branchIndex = branchIndex;
        for (String dishId : Global.CART_ITEM_QUANTITY.keySet()) {
            for (String key : Global.CART_ITEM_QUANTITY.get(dishId).keySet()) {
                keys.add(new String[]{dishId, key});
            }
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public DishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DishViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DishViewHolder holder, int position) {
        String[] key = keys.get(position);
        // The row's pair of dish id and variant key picks the same entry in both global maps, so
        // the two maps must hold matching keys.
        Dishes dish = Global.CART_ITEM.get(key[0]).get(key[1]);
        int quantity = Global.CART_ITEM_QUANTITY.get(key[0]).get(key[1]);
        // A discount price above zero wins; otherwise the base price is used. For example, a
        // discount of "0" with a price of "12.5" gives 12.5.
        float price = Float.parseFloat(dish.getDiscountPrice()) > 0 ? Float.parseFloat(dish.getDiscountPrice()) : Float.parseFloat(dish.getPrice());

        String detail = "";
        // Every sub-option name, in the current language, is joined with ", ", for example "Large,
        // Extra cheese". When there are none the detail line is hidden.
        for (DishOptions options : dish.getDishOptions()) {
            for (DishSubOptions sub : options.getDishSubOptions()) {
                detail = TextUtils.concat(detail, detail.isEmpty() ? "" : ", ", Utility.getCurrentLanguageValue(sub.getName())).toString();
            }
        }
        holder.nameText.setText(Utility.getCurrentLanguageValue(dish.getName()));
        holder.detailText.setText(detail);
        holder.detailText.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
        // The line total is the unit price times the quantity, so 12.5 × 2 shows 25.
        holder.priceText.setText(Utility.formatNumber(price * quantity));

        // The count is set before the listener, so showing a row changes nothing in the cart.
        holder.quantitySelector.setOnCountListener(null);
        holder.quantitySelector.setCount(quantity);
        // A fresh listener is attached on each bind so it refers to this row's dish and holder,
        // not to those of a recycled row.
        holder.quantitySelector.setOnCountListener(new DishCounterListener(this, dish, holder));
    }

    public class DishViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView detailText;
        public TextView priceText;
        public ValueSelector quantitySelector;

        public DishViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text_name);
            detailText = view.findViewById(R.id.text_detail);
            priceText = view.findViewById(R.id.text_price);
            quantitySelector = view.findViewById(R.id.value_selector);
        }
    }
}
