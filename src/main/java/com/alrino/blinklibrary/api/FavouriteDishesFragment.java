/*
 * Shows the favourite dishes and lets the user put them in the shared cart. Favourites are cached
 * in Global.FAVOURITE_DISHES and fetched only when that cache is empty. The cart is two parallel
 * maps, Global.CART_ITEM and Global.CART_ITEM_QUANTITY, keyed first by dish id and then by a
 * variant key; one holds the dish and the other its count. Adapter callbacks edit those maps, call
 * Utility.updateCartItems and send a local "EVENT_UPDATE" broadcast. Dishes with options go
 * through DishOptionsDialog, and the dialog's result returns through onDishAction.
 */
package com.alrino.blinklibrary.api;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.iosdialog.IOSDialog;
import com.alrino.blinklibrary.models.FavouriteDishResponse;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.parsers.DishParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FavouriteDishesFragment extends Fragment implements ApiRepository.ResultCallback, View.OnClickListener, MenuAdapter.DishAdapterListener, DishDetailDialog.DishDetailListener, DishOptionsDialog.DishActionListener {
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Only ever made visible in this class, whenever the favourites list ends up empty.
     */
    public LinearLayout errorLayout;
    public MenuAdapter adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        Analytics.viewScreen("Wish List");

        FbEvent.viewScreen("Wish List");

        final View view_Fav = inflater.inflate(R.layout.fragment_favourite, parent, false);

        this.loadingIndicator = view_Fav.findViewById(R.id.login_progress);
        this.errorLayout = view_Fav.findViewById(R.id.layout_error);

        final RecyclerView recyclerView = view_Fav.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter = new MenuAdapter(true);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        view_Fav.findViewById(R.id.btn_back).setOnClickListener(this);

        // An empty cache triggers a fetch, so a user with no favourites refetches on every visit;
        // the result arrives in onResult as REQUEST_FAVOURITE_DISHES.
        if (Global.FAVOURITE_DISHES.size() <= 0) {
            final ApiRepository presenter = new ApiRepository();
            presenter.listener = this;
            presenter.fetchFavouriteDishes(Global.REST_ID, Global.BRANCH_ID);
            setLoading(true);
        } else {
            setLoading(false);
            showFavourites();
        }
        return view_Fav;
    }

    public final void setLoading(final boolean show) {
        if (show) loadingIndicator.show();
        else loadingIndicator.hide();
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.btn_back) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void updateCartQuantity(final int position, final String quantity) {

        // The favourite entry is turned into a Dishes by serialising it to a Gson JSON tree and
        // parsing that with DishParser.
        final JsonElement jsonElement = new Gson().toJsonTree(Global.FAVOURITE_DISHES.get(position));
        final Dishes dishes = new DishParser().parseDishes(jsonElement.getAsJsonObject());

        // A dish without options has one variant stored under the key "Simple", and its count is
        // replaced, not added to; "0" removes the dish from both maps.
        if (dishes.getDishOptions().size() == 0) {
            if (quantity.equalsIgnoreCase("0")) {
                Global.CART_ITEM_QUANTITY.remove(dishes.getId());
                Global.CART_ITEM.remove(dishes.getId());
            } else {
                final LinkedHashMap<String, Dishes> dishesLinkedHashMap = new LinkedHashMap<>();
                final LinkedHashMap<String, Integer> quantityLinkedHashMap = new LinkedHashMap<>();

                final ArrayList<DishOptions> dishOptions = new ArrayList<>();
                final DishOptions dishSubOption = new DishOptions();
                final ArrayList<DishSubOptions> dishSubOptions = new ArrayList<>();
                dishSubOption.setDishSubOptions(dishSubOptions);
                dishes.setDishOptions(dishOptions);

                dishesLinkedHashMap.put("Simple", dishes);
                quantityLinkedHashMap.put("Simple", Integer.parseInt(quantity));

                Global.CART_ITEM.put(dishes.getId(), dishesLinkedHashMap);
                Global.CART_ITEM_QUANTITY.put(dishes.getId(), quantityLinkedHashMap);
            }
        } else {
            if (quantity.equalsIgnoreCase("0")) {
                Global.CART_ITEM_QUANTITY.remove(dishes.getId());
                Global.CART_ITEM.remove(dishes.getId());
            } else {
                // For a dish with options, a non-zero quantity can only lower counts: each variant
                // above the new total drops by one. Example: A=3, B=1, quantity 2 gives A=2, B=1.
                // The dish must already be in CART_ITEM_QUANTITY.
                for (final String key : Global.CART_ITEM_QUANTITY.get(dishes.getId()).keySet()) {
                    if (Integer.parseInt(quantity) < Global.CART_ITEM_QUANTITY.get(dishes.getId()).get(key)) {
                        Global.CART_ITEM_QUANTITY.get(dishes.getId()).put(key, Global.CART_ITEM_QUANTITY.get(dishes.getId()).get(key) - 1);
                    }
                }
            }
        }
        Utility.updateCartItems();
        // The broadcast tells other screens to redraw from the updated cart maps.
        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("notifyDataSetChanged")));
    }

    @Override
    public void addDishToCart(final int position) {

        final JsonElement jsonElement = new Gson().toJsonTree(Global.FAVOURITE_DISHES.get(position));
        final Dishes dishes = new DishParser().parseDishes(jsonElement.getAsJsonObject());

        // The cart holds one special_delivery_type at a time: if it is not empty and this dish's
        // type differs from Global.ITEM_TYPE, an alert is shown and nothing changes.
        if (Global.CART_ITEM_QUANTITY.size() > 0 && !dishes.getSpecial_delivery_type().equalsIgnoreCase(Global.ITEM_TYPE)) {
            new IOSDialog.Builder(getContext())
                    .setTitle("Alert")
                    .setMessage("You cannot add take-away and delivery items together in cart. Please add either all take-away items or delivery items to proceed.")
                    .setPositiveButton("Ok", null)
                    .show();
            return;
        }

        Global.ITEM_TYPE = dishes.getSpecial_delivery_type();

        if (dishes.getDishOptions().size() == 0) {
            Analytics.addItem(dishes, 1);
            FbEvent.addItem(dishes, 1);
            // A dish without options is counted straight away, and the adapter receives -1.
            adapter.updateQuantity(-1);
        } else {
            // With options, the cart changes later in onDishAction. The cart refresh and broadcast
            // below still run now, before the dialog is answered.
            final DishOptionsDialog dialogOptions = new DishOptionsDialog(getActivity(), dishes);
            dialogOptions.listener = this;
            dialogOptions.showDialog();
        }

        Utility.updateCartItems();
        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("notifyDataSetChanged")));
    }

    @Override
    public void onDishAction(boolean isCancelled, final Dishes dish, int quantity) {
        // A cancelled dialog leaves the cart and the analytics untouched.
        if (!isCancelled) {
            int qty_count = 0;
            // Builds the variant key. Example: dish 7, option 1 with subs 10 and 11, option 2 with
            // sub 20 gives "7-1:10,1:11,", then "7-1:10,1:11|2:20|", and after the last character
            // is cut, "7-1:10,1:11|2:20". A dish with no options gives "7".
            String previousItemsList = dish.getId() + "-";

            for (final DishOptions option : dish.getDishOptions()) {
                for (final DishSubOptions dishSubOptions : option.getDishSubOptions()) {
                    previousItemsList = TextUtils.concat(previousItemsList, option.getId(), ":", dishSubOptions.getId(), ",").toString();
                }
                previousItemsList = TextUtils.concat(previousItemsList.substring(0, previousItemsList.length() - 1), "|").toString();
            }
            previousItemsList = previousItemsList.substring(0, previousItemsList.length() - 1);

            // The same variant key adds to its existing count; a new key adds an entry to both
            // inner maps.
            if (Global.CART_ITEM_QUANTITY.containsKey(dish.getId())) {
                if (Global.CART_ITEM_QUANTITY.get(dish.getId()).containsKey(previousItemsList)) {
                    Global.CART_ITEM_QUANTITY.get(dish.getId()).put(previousItemsList, Global.CART_ITEM_QUANTITY.get(dish.getId()).get(previousItemsList) + quantity);
                } else {
                    Global.CART_ITEM.get(dish.getId()).put(previousItemsList, dish);
                    Global.CART_ITEM_QUANTITY.get(dish.getId()).put(previousItemsList, quantity);
                }
                // The adapter gets the total across every variant of the dish; for example,
                // variants counting 2 and 3 give 5.
                for (final String key : Global.CART_ITEM_QUANTITY.get(dish.getId()).keySet()) {
                    qty_count += Global.CART_ITEM_QUANTITY.get(dish.getId()).get(key);
                }
                adapter.updateQuantity(qty_count);
            } else {
                final LinkedHashMap<String, Integer> quantityLinkedHashMap = new LinkedHashMap<>();
                final LinkedHashMap<String, Dishes> dishesLinkedHashMap = new LinkedHashMap<>();

                dishesLinkedHashMap.put(previousItemsList, dish);
                quantityLinkedHashMap.put(previousItemsList, quantity);

                Global.CART_ITEM.put(dish.getId(), dishesLinkedHashMap);
                Global.CART_ITEM_QUANTITY.put(dish.getId(), quantityLinkedHashMap);

                // A dish not yet in the cart gets fresh inner maps holding only this variant.
                adapter.updateQuantity(quantity);
            }

            Analytics.addItem(dish, quantity);

            FbEvent.addItem(dish, quantity);
        }
    }

    @Override
    public void showDishOptions(final Dishes dishes) {
        // The detail dialog reports count changes back through updateDishQuantity.
        final DishDetailDialog dialog = new DishDetailDialog(getActivity(), dishes);
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void updateDishQuantity(final Dishes dishes, final int count) {
        adapter.updateQuantity(count);
    }

    @Override
    public void onResult(final int msgId, final Object data) {
        if (getActivity() == null) return;
        try {
            switch (msgId) {
                case Constant.REQUEST_FAVOURITE_DISHES:
                    // Success is judged by the status string "200" in the body; a 200 reply
                    // replaces the whole cached list.
                    final FavouriteDishResponse favouriteDishResponse = (FavouriteDishResponse) data;

                    if (favouriteDishResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        Global.FAVOURITE_DISHES = favouriteDishResponse.getResponse().getData();
                        // the favourite ids that removing a favourite sends
                        Utility.setFavouriteDishes();
                        if (Global.FAVOURITE_DISHES.size() > 0) {
                            adapter.setItems(Global.FAVOURITE_DISHES);
                        } else {
                            adapter.setItems(new ArrayList<>());
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other status empties the list and shows the error layout.
                        adapter.setItems(new ArrayList<>());
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // REQUEST_FAILED carries an error message string from the repository.
                case Constant.REQUEST_FAILED:
                    adapter.setItems(new ArrayList<>());
                    Toast.makeText(getActivity(), (String) data, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
        }
        // Runs after the switch and after the catch, so the indicator is hidden whatever the
        // reply.
        setLoading(false);
    }

    @Override
    public void showFavourites() {
        if (Global.FAVOURITE_DISHES.size() > 0) {
            adapter.setItems(Global.FAVOURITE_DISHES);
        } else {
            adapter.setItems(new ArrayList<>());
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

}
