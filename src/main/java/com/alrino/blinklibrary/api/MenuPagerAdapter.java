package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.DishSubSection;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.parsers.DishParser;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

/**
 * One page per menu of the restaurant's branch: a MenuSectionFragment listing the dishes of all
 * its sections in order, each dish marked with its section. The pages need nothing of the
 * restaurant or branch that the caller passes.
 */
public class MenuPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MenuResponse.Data> menus;

    public MenuPagerAdapter(FragmentManager fm, TypeResponse restaurant, int branchIndex, ArrayList<MenuResponse.Data> menus) {
        super(fm);
        this.menus = menus;
    }

    /**
     * Flattens the sections in order and stamps each dish with its section's id and name. The dish
     * objects themselves are changed. MenuAdapter uses the name to head each section.
     */
    public static ArrayList<Dishes> menuDishes(MenuResponse.Data menu) {
        ArrayList<Dishes> dishes = new ArrayList<>();
        for (DishSubSection section : new DishParser().parse(menu.getDishSubSections())) {
            for (Dishes dish : section.getDishs()) {
                dish.setSectionId(section.getId());
                dish.setSectionName(section.getName());
                dishes.add(dish);
            }
        }
        return dishes;
    }

    @Override
    public Fragment getItem(int position) {
        // The page is built from these two keys. The dish list goes in as a Serializable, so
        // Dishes must serialize for the fragment's state to be saved.
        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        args.putSerializable("DISH_CATEGORY", menuDishes(menus.get(position)));
        MenuSectionFragment fragment = new MenuSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The home screen's view state holds the pages of the pager's earlier adapter. A page whose
     * fragment has since been removed (the earlier adapter was replaced while home was off screen)
     * is built anew from the menus instead.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (IllegalStateException e) {
            // the pages restored so far stay; the rest come from getItem
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Utility.getCurrentLanguageValue(menus.get(position).getName());
    }
}
