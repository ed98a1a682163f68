/*
 * Builds and shows an alert dialog for one dish: its localized name and description, its price
 * with the restaurant's currency symbol, and its picture when a URL is present. For a dish without
 * options, the embedded ValueSelector starts at the dish's total cart quantity. Its button presses
 * step the counter, and counter changes go to the listener. Callers set listener before calling
 * show().
 */
package com.alrino.blinklibrary.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.ValueSelector;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.squareup.picasso.Picasso;

/**
 * A dish's picture, description and price. A dish without options also gets its cart quantity,
 * which the listener applies; a dish with options is added from its row.
 */
public class DishDetailDialog implements ValueSelector.CounterChangeListener {
    public Activity activity;
    public Dishes dish;
    /**
     * Optional. When null, counter changes are not passed on.
     */
    public DishDetailListener listener;
    public ValueSelector selector;

    public interface DishDetailListener {
        void updateDishQuantity(Dishes dish, int quantity);
    }

    public DishDetailDialog(Activity activity, Dishes dish) {
        this.activity = activity;
        this.dish = dish;
    }

    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_dish_detail, null);
        ((TextView) view.findViewById(R.id.text_dish_name)).setText(Utility.getCurrentLanguageValue(dish.getName()));
        ((TextView) view.findViewById(R.id.text_dish_desc)).setText(Utility.getCurrentLanguageValue(dish.getDesc()));
        // The discount price is shown only when it parses above zero. For example, discount "4.50"
        // with price "6.00" shows 4.50, and discount "0" shows 6.00.
        String price = Float.parseFloat(dish.getDiscountPrice()) > 0 ? dish.getDiscountPrice() : dish.getPrice();
        ((TextView) view.findViewById(R.id.text_dish_price)).setText(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + price);
        if (!TextUtils.isEmpty(dish.getImg_url()))
            Picasso.get().load(dish.getImg_url()).placeholder(R.drawable.place_holder_dish).into((ImageView) view.findViewById(R.id.image_dish));
        selector = view.findViewById(R.id.selector);
        // When a dish has options, the selector is hidden and gets no listener, so its quantity
        // cannot change from this dialog.
        if (dish.getDishOptions().size() > 0) {
            selector.setVisibility(View.GONE);
        } else {
            // Starts at the sum over all of the dish's variants in the cart. For example, variants
            // at 1 and 2 start the counter at 3.
            selector.setCount(MenuAdapter.cartQuantity(dish.getId()));
            selector.setOnCountListener(this);
        }
        new AlertDialog.Builder(activity).setView(view).show();
    }

    @Override
    public void onCounterChanged(String count) {
        // The count arrives as text and is passed on as the whole new quantity, not as a step.
        if (listener != null) listener.updateDishQuantity(dish, Integer.parseInt(count));
    }

    @Override
    public void onClickButton(boolean isPls) {
        // Button presses only move the counter here; this method does not call the listener
        // itself.
        if (isPls) selector.countUp();
        else selector.countDown();
    }
}
