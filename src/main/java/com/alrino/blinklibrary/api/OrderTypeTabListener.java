/*
 * Switches the checkout screen between order modes when a tab is selected. Tab 0 calls the
 * fragment's delivery setup and tab 1 its pickup setup. Any other tab sets dine-in mode directly
 * on the fragment's fields and shows the selected branch's address. Totals are recalculated after
 * every selection.
 */
package com.alrino.blinklibrary.api;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

public class OrderTypeTabListener implements TabLayout.OnTabSelectedListener {
    public final CheckoutFragment fragment;

    public OrderTypeTabListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (fragment.orderModeTabs.getSelectedTabPosition() == 0) {
            fragment.setupDeliveryMode();
        } else if (fragment.orderModeTabs.getSelectedTabPosition() == 1) {
            fragment.setupPickUpMode();
        }

        else {
            // For dine-in there is no delivery charge and no address change, and the order time is
            // shown as fixed.
            fragment.orderMode = Constant.DINE_IN;
            fragment.detailHeadingText.setText(R.string.your_details_caps);
            fragment.placeOrderButton.setText(R.string.place_order);
            fragment.deliveryHeadingText.setText(R.string.order_time_caps);
            fragment.deliveryTimeText.setText(fragment.getString(R.string.asap_caps));
            // The arrow keeps its space while the order time stays fixed at ASAP, and clicking it
            // is disabled.
            fragment.deliveryChargeLayout.setVisibility(View.GONE);
            fragment.deliverySelectIcon.setVisibility(View.INVISIBLE);
            fragment.deliveryTimeLayout.setOnClickListener(null);
            fragment.changeAddressButton.setVisibility(View.GONE);
            // branchIndex must be a valid index into the restaurant's branch list or this
            // throws.
            RestaurantBranches branch = fragment.restaurant.getRestaurantBranches().get(fragment.branchIndex);
            // Joins the dine-in notice with the branch's house number, street, area and city, each
            // read in the current language.
            String branchMessage = fragment.getString(R.string.this_is_a_dine_in_order) +
                    "\n\n" + fragment.getString(R.string.branch) +
                    " " + Utility.getCurrentLanguageValue(branch.getHouseNum()) +
                    ", " + Utility.getCurrentLanguageValue(branch.getStreet()) +
                    ", " + Utility.getCurrentLanguageValue(branch.getArea()) +
                    ", " + Utility.getCurrentLanguageValue(branch.getCity());
            fragment.addressText.setText(branchMessage);
            fragment.addressText.setTextColor(0xFFCC001E);

        }fragment.updateTotals();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
