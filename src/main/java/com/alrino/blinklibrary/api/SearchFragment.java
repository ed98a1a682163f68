/*
 * Searches the dishes of every loaded menu by name and shows the hits in the same MenuAdapter a
 * menu section uses, with this fragment as its listener. onCreateView gathers the dishes into
 * allDishes and wires the list, the search field and the back button. Each edit then runs
 * afterTextChanged, which refills dishCategories in place and tells the adapter to redraw.
 */
package com.alrino.blinklibrary.api;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

/**
 * Finds dishes of the loaded menus whose name contains the typed text; the results work like a
 * menu section's rows, cart and options included.
 */
public class SearchFragment extends MenuSectionFragment implements TextWatcher {
    /**
     * Every dish from every entry of Global.MENU_RESPONSE, in menu order, as
     * MenuPagerAdapter.menuDishes lists them; it is searched again on each edit.
     */
    public ArrayList<Dishes> allDishes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(cartReceiver, new IntentFilter("EVENT_UPDATE"));
        for (int i = 0; i < Global.MENU_RESPONSE.size(); i++) {
            allDishes.addAll(MenuPagerAdapter.menuDishes(Global.MENU_RESPONSE.get(i)));
        }
        // Starts empty, so the list shows nothing until something is typed.
        dishCategories = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dishAdapter = new MenuAdapter();
        dishAdapter.listener = this;
        recyclerView.setAdapter(dishAdapter);
        dishAdapter.setItems(dishCategories);
        ((EditText) rootView.findViewById(R.id.edit_search)).addTextChangedListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Trimmed and lower-cased, so typing " Rice" matches a dish named "Fried Rice", whose
        // lower-cased name "fried rice" contains "rice".
        String query = text.toString().trim().toLowerCase();
        dishCategories.clear();
        for (Dishes dish : allDishes) {
            // An empty or blank query matches nothing rather than everything, so clearing the
            // field empties the results.
            if (!query.isEmpty() && Utility.getCurrentLanguageValue(dish.getName()).toLowerCase().contains(query)) {
                dishCategories.add(dish);
            }
        }
        dishAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
