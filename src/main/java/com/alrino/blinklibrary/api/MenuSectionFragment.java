/*
 * Shows one menu section's dishes in a vertical list and edits the shared cart kept in
 * Global.CART_ITEM and Global.CART_ITEM_QUANTITY. The dishes come from the fragment arguments, and
 * the adapter reports taps back through the listener callbacks below. A dish without options is
 * added directly. A dish with options opens DishOptionsDialog, whose choice returns through
 * onDishAction and is stored under a key built from the chosen option ids. Both cart maps are
 * keyed first by dish id and then by selection key, and each change is applied to both. A local
 * "EVENT_UPDATE" broadcast redraws the list when the cart changes elsewhere.
 */
package com.alrino.blinklibrary.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.parsers.DishParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/*FRAGMENT FOR MENU SECTION*/
public class MenuSectionFragment extends Fragment implements MenuAdapter.DishAdapterListener, DishOptionsDialog.DishActionListener, DishDetailDialog.DishDetailListener {

    /**
     * Adapter for the list; its listener is this fragment, so taps on rows call back into the cart
     * methods here.
     */
    public MenuAdapter dishAdapter;
    /**
     * Dishes of this section from the "DISH_CATEGORY" argument; adapter callback positions index
     * into this list.
     */
    public ArrayList<Dishes> dishCategories;
    public RecyclerView recyclerView;
    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen name comes from Global.MENU_RESPONSE at the "POSITION" argument (0 if
        // absent), so that list must already hold that index.
        Analytics.viewScreen("Menu Section " + Global.MENU_RESPONSE.get(getArguments().getInt("POSITION", 0)).getName());
        FbEvent.viewScreen("Menu Section " + Global.MENU_RESPONSE.get(getArguments().getInt("POSITION", 0)).getName());
        View rootView = inflater.inflate(R.layout.fragment_order_swipe, container, false);
        // Registered here and unregistered in onDestroy; a recreated view keeps the one
        // registration.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cartReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(cartReceiver, new IntentFilter("EVENT_UPDATE"));
        // Unchecked cast: the argument must have been stored as an ArrayList of Dishes.
        dishCategories = (ArrayList<Dishes>) getArguments().getSerializable("DISH_CATEGORY");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        loadingIndicator = rootView.findViewById(R.id.login_progress);
        dishAdapter = new MenuAdapter();
        // The listener is set before the adapter is attached, so the first callbacks already reach
        // this fragment.
        dishAdapter.listener = this;
        recyclerView.setAdapter(dishAdapter);
        dishAdapter.setItems(dishCategories);
        // The items are set synchronously above, so the loading indicator is hidden at once.
        loadingIndicator.hide();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the same receiver instance that onCreateView registered.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cartReceiver);
        super.onDestroy();
    }

    /**
     * Kept in a field so registration and unregistration use one instance.
     */
    public BroadcastReceiver cartReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            RequestData event = null;
            // Only a RequestData named notifyDataSetChanged, in any letter case, redraws the list;
            // other events are ignored.
            if (intent.getSerializableExtra("EVENT") != null) {
                event = (RequestData) intent.getSerializableExtra("EVENT");
                if (event != null) {
                    if (!TextUtils.isEmpty(event.name)) {
                        if (event.name.equalsIgnoreCase("notifyDataSetChanged")) {
                            dishAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    };

    /**
     * Works on a Dishes rebuilt by DishParser from a Gson tree of the list entry, not on the list
     * entry itself.
     */
    @Override
    public void addDishToCart(int position) {

        Gson gson = new Gson();
        final JsonElement element = gson.toJsonTree(dishCategories.get(position));

        Dishes dishes = new DishParser().parseDishes(element.getAsJsonObject());

        // A non-empty cart holds one special delivery type only; a dish whose type differs from
        // Global.ITEM_TYPE (ignoring case) raises an alert and changes nothing.
        if (Global.CART_ITEM_QUANTITY.size() > 0 && !dishes.getSpecial_delivery_type().equalsIgnoreCase(Global.ITEM_TYPE)) {
            new IOSDialog.Builder(getContext()).setTitle("Alert").setMessage("You cannot add take-away and delivery items together in cart. Please add either all take-away items or delivery items to proceed.").setPositiveButton("Ok", null).show();
            return;
        }
        // Also set when the cart is empty, so the first dish added fixes the type for the rest.
        Global.ITEM_TYPE = dishes.getSpecial_delivery_type();
        // A dish without options is counted as one item in analytics, and the adapter's
        // updateQuantity receives -1 here rather than a total.
        if (dishes.getDishOptions().size() == 0) {

            Analytics.addItem(dishes, 1);
            FbEvent.addItem(dishes, 1);
            dishAdapter.updateQuantity(-1);
        } else {
            // The chosen options and quantity come back later through onDishAction.
            DishOptionsDialog dishOptionsDialog = new DishOptionsDialog(getActivity(), dishes);
            dishOptionsDialog.listener = this;
            dishOptionsDialog.showDialog();
        }
        // Runs right away, before any options dialog has returned.
        Utility.updateCartItems();
    }

    @Override
    public void onDishAction(boolean isCancelled, Dishes dishes, int quantity) {
        if (!isCancelled) {
            // Example: dish "12" with option 3 (subs 7, 8) and option 4 (sub 9) builds
            // "12-3:7,3:8," then "12-3:7,3:8|4:9|", and the last trim leaves "12-3:7,3:8|4:9".
            String cartItemId = dishes.getId() + "-";
            for (DishOptions options : dishes.getDishOptions()) {
                for (DishSubOptions subOption : options.getDishSubOptions()) {
                    cartItemId = TextUtils.concat(cartItemId, options.getId(), ":", subOption.getId(), ",").toString();
                }
                // Drops the option's trailing comma and closes the group with "|".
                cartItemId = TextUtils.concat(cartItemId.substring(0, cartItemId.length() - 1), "|").toString();
            }
            // Removes the final "|"; a dish with no options loses the "-", so "12-" becomes "12".
            cartItemId = cartItemId.substring(0, cartItemId.length() - 1);
            // Same dish already in the cart: the same selection key adds to its count, and a new
            // key becomes a new entry.
            if (Global.CART_ITEM_QUANTITY.containsKey(dishes.getId())) {
                if (Global.CART_ITEM_QUANTITY.get(dishes.getId()).containsKey(cartItemId)) {
                    Global.CART_ITEM_QUANTITY.get(dishes.getId()).put(cartItemId, Global.CART_ITEM_QUANTITY.get(dishes.getId()).get(cartItemId) + quantity);
                } else {
                    // Relies on CART_ITEM holding the dish whenever CART_ITEM_QUANTITY does.
                    Global.CART_ITEM.get(dishes.getId()).put(cartItemId, dishes);
                    Global.CART_ITEM_QUANTITY.get(dishes.getId()).put(cartItemId, quantity);
                }
                // The adapter gets the dish's total over all selections, e.g. counts 2 and 1 give
                // 3.
                int qty = 0;
                for (String key : Global.CART_ITEM_QUANTITY.get(dishes.getId()).keySet()) {
                    qty += Global.CART_ITEM_QUANTITY.get(dishes.getId()).get(key);
                }
                dishAdapter.updateQuantity(qty);
            } else {
                // First selection of this dish: both inner maps are created, and insertion order
                // keeps selections in the order they were added.
                LinkedHashMap<String, Integer> item = new LinkedHashMap<>();
                LinkedHashMap<String, Dishes> items = new LinkedHashMap<>();
                items.put(cartItemId, dishes);
                item.put(cartItemId, quantity);
                Global.CART_ITEM.put(dishes.getId(), items);
                Global.CART_ITEM_QUANTITY.put(dishes.getId(), item);
                dishAdapter.updateQuantity(quantity);
            }
            // Analytics record only confirmed actions, with the chosen quantity.
            Analytics.addItem(dishes, quantity);
            FbEvent.addItem(dishes, quantity);
        }
    }

    @Override
    public void showDishOptions(Dishes dishes) {
        DishDetailDialog dialog = new DishDetailDialog(getActivity(), dishes);
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void showFavourites() {

    }

    /**
     * The quantity arrives as text; "0" removes the dish from both maps whether or not it has
     * options.
     */
    @Override
    public void updateCartQuantity(int position, String quantity) {
        Gson gson = new Gson();
        final JsonElement element = gson.toJsonTree(dishCategories.get(position));
        Dishes dish = new DishParser().parseDishes(element.getAsJsonObject());
        if (dish.getDishOptions().size() == 0) {
            if (quantity.equalsIgnoreCase("0")) {
                Global.CART_ITEM_QUANTITY.remove(dish.getId());
                Global.CART_ITEM.remove(dish.getId());
            } else {
                // A dish without options is replaced by one entry under the key "Simple" with the
                // parsed count; a non-numeric quantity makes parseInt throw.
                LinkedHashMap<String, Dishes> cartItems = new LinkedHashMap<>();
                LinkedHashMap<String, Integer> cartItemQty = new LinkedHashMap<>();
                ArrayList<DishOptions> options = new ArrayList<>();
                DishOptions option = new DishOptions();
                option.setDishSubOptions(new ArrayList<DishSubOptions>());
                // The stored dish is given an empty option list.
                dish.setDishOptions(options);
                cartItems.put("Simple", dish);
                cartItemQty.put("Simple", Integer.parseInt(quantity));
                Global.CART_ITEM.put(dish.getId(), cartItems);
                Global.CART_ITEM_QUANTITY.put(dish.getId(), cartItemQty);
            }
        } else {
            if(quantity.equalsIgnoreCase("0")) {
                Global.CART_ITEM_QUANTITY.remove(dish.getId());
                Global.CART_ITEM.remove(dish.getId());
            } else {
                // Expects the dish to be in the cart already. Each selection above the new
                // quantity drops by exactly one: new quantity 2 with counts 3 and 1 gives 2 and 1.
                // Only values change, so iterating the key set stays valid.
                for (String key : Global.CART_ITEM_QUANTITY.get(dish.getId()).keySet()) {
                    int qtyItem = Global.CART_ITEM_QUANTITY.get(dish.getId()).get(key);
                    if (Integer.parseInt(quantity) < qtyItem) {
                        Global.CART_ITEM_QUANTITY.get(dish.getId()).put(key, qtyItem - 1);
                    }
                }
            }
        }
        // Cart totals are refreshed after every branch.
        Utility.updateCartItems();
    }

    /**
     * Passes the quantity straight to the adapter.
     */
    @Override
    public void updateDishQuantity(Dishes dish, int quantity) {
        dishAdapter.updateQuantity(quantity);
    }
}
