/*
 * Binds dish rows and keeps each row's quantity selector in step with Global.CART_ITEM_QUANTITY, a
 * map from dish id to per-variant counts. Row taps and selector events are passed to
 * DishAdapterListener. Before each hand-off, the touched row's selector is stored as
 * currentSelector, so a later updateQuantity call reaches that row. Taking a unit away opens a
 * DeductionAdapter dialog when the dish has several variants in the cart, and otherwise counts the
 * selector down. Dismissing that dialog rebinds every row from the cart.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.ValueSelector;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Dish rows of a menu section, of the search results and, with isFavouriteList, of the favourites
 * screen. The row's counter shows the dish's quantity in the cart; the listener changes the cart
 * and answers through updateQuantity on the row last touched.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.DishViewHolder> {

    /**
     * Replaced as a whole by setItems.
     */
    public ArrayList<Dishes> dishes = new ArrayList<>();
    /**
     * Called without a null check on every tap, so it must be set before rows are touched.
     */
    public DishAdapterListener listener;
    public boolean isFavouriteList;
    /**
     * Taken from the parent in onCreateViewHolder and null until the first row is created.
     * showDeductions builds its dialog with it.
     */
    public Context context;
    public KProgressHUD progressDialog;
    /**
     * Null until a row's body or a selector button is tapped, and updateQuantity needs it set.
     */
    public ValueSelector currentSelector;

    public interface DishAdapterListener {
        void updateCartQuantity(int position, String quantity);

        void addDishToCart(int position);

        void showDishOptions(Dishes dish);

        /** A favourite was removed on the favourites screen. */
        void showFavourites();
    }

    public class DishViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionText, nameText, descText, priceText;
        public ImageView dishImage, favouriteIcon;
        public ValueSelector quantitySelector;

        public DishViewHolder(View view) {
            super(view);
            sectionText = view.findViewById(R.id.text_section);
            nameText = view.findViewById(R.id.text_dish_name);
            descText = view.findViewById(R.id.text_dish_desc);
            priceText = view.findViewById(R.id.text_dish_price);
            dishImage = view.findViewById(R.id.image_dish);
            favouriteIcon = view.findViewById(R.id.image_favourite);
            quantitySelector = view.findViewById(R.id.selector);
        }
    }

    public MenuAdapter() {
    }

    public MenuAdapter(boolean isFavouriteList) {
        this.isFavouriteList = isFavouriteList;
    }

    public void setItems(ArrayList<Dishes> items) {
        // The given list is used as is, not copied.
        dishes = items;
        notifyDataSetChanged();
    }

    /** -1 counts the last touched row up by one; any other value sets it to that quantity. */
    public void updateQuantity(int quantity) {
        // For example, a counter at 2 becomes 3 with -1, while 0 sets it to 0.
        if (quantity == -1) currentSelector.countUp();
        else currentSelector.setCount(quantity);
    }

    /** The dish's quantity over all its variants in the cart. */
    public static int cartQuantity(String dishId) {
        int quantity = 0;
        // A dish absent from the cart gives 0. For example, variant counts {2, 1} give 3.
        if (Global.CART_ITEM_QUANTITY.containsKey(dishId))
            for (int count : Global.CART_ITEM_QUANTITY.get(dishId).values()) quantity += count;
        return quantity;
    }

    @Override
    public DishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Only one HUD is built per adapter, from the first parent's context.
        if (progressDialog == null)
            progressDialog = KProgressHUD.create(context).setLabel(context.getString(R.string.please_wait)).setCancellable(false);
        return new DishViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(final DishViewHolder holder, final int position) {
        final Dishes dish = dishes.get(position);
        // the section name heads the first dish of each section
        boolean newSection = !isFavouriteList && dish.getSectionName() != null
                && (position == 0 || !dish.getSectionName().equals(dishes.get(position - 1).getSectionName()));
        holder.sectionText.setVisibility(newSection ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden. For example, sections "Starters",
        // "Starters", "Mains" show headers only at positions 0 and 2.
        holder.sectionText.setText(Utility.getCurrentLanguageValue(dish.getSectionName()));
        holder.nameText.setText(Utility.getCurrentLanguageValue(dish.getName()));
        holder.descText.setText(Utility.getCurrentLanguageValue(dish.getDesc()));
        // The discount price is used only when it parses above zero; otherwise the regular price
        // is shown.
        String price = Float.parseFloat(dish.getDiscountPrice()) > 0 ? dish.getDiscountPrice() : dish.getPrice();
        holder.priceText.setText(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + price);
        if (!TextUtils.isEmpty(dish.getImg_url()))
            Picasso.get().load(dish.getImg_url()).placeholder(R.drawable.place_holder_dish).into(holder.dishImage);

        // Without a session (null or empty), the favourite icon is hidden.
        holder.favouriteIcon.setVisibility(TextUtils.isEmpty(Global.SESSION) ? View.GONE : View.VISIBLE);
        // On the favourites screen every row shows as marked, without looking at the favourites
        // map.
        holder.favouriteIcon.setImageResource(isFavouriteList || Global.FAVOURITE_DISHES_MAP.containsKey(dish.getId())
                ? R.drawable.icon_favourite_mark : R.drawable.icon_favorite);
        holder.favouriteIcon.setOnClickListener(new FavouriteDishClickListener(this, dish, holder));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelector = holder.quantitySelector;
                listener.showDishOptions(dish);
            }
        });

        // The listener is cleared before setting the count, so a listener left from the holder's
        // previous dish does not receive the count set while binding.
        holder.quantitySelector.setOnCountListener(null);
        holder.quantitySelector.setCount(cartQuantity(dish.getId()));
        holder.quantitySelector.setOnCountListener(new ValueSelector.CounterChangeListener() {
            @Override
            public void onCounterChanged(String count) {
                // The position is read when the event happens, not at bind time, so it follows
                // rows that have moved since binding.
                listener.updateCartQuantity(holder.getAdapterPosition(), count);
            }

            @Override
            public void onClickButton(boolean isPls) {
                // The row is recorded before the listener runs, so its reply through
                // updateQuantity lands on this selector.
                currentSelector = holder.quantitySelector;
                if (isPls) {
                    listener.addDishToCart(holder.getAdapterPosition());
                } else if (Global.CART_ITEM_QUANTITY.containsKey(dish.getId()) && Global.CART_ITEM_QUANTITY.get(dish.getId()).size() > 1) {
                    showDeductions(dish);
                } else {
                    holder.quantitySelector.countDown();
                }
            }
        });
    }

    /** With several variants of the dish in the cart, the user picks the one that loses a unit. */
    public void showDeductions(Dishes dish) {
        RecyclerView variants = new RecyclerView(context);
        variants.setLayoutManager(new LinearLayoutManager(context));
        // The deduction list works directly on this dish's entry in the cart maps.
        variants.setAdapter(new DeductionAdapter(dish.getId()));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(variants).create();
        // The deductions change the cart maps directly, so every row is rebound on dismiss to
        // refresh its counter.
        dialog.setOnDismissListener(d -> notifyDataSetChanged());
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }
}
