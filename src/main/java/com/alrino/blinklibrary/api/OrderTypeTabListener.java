package com.alrino.blinklibrary.api;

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

        // Tab 0 and tab 1 hand off to the fragment; any other position is treated as dine in.
        if (fragment.orderTypeTabs.getSelectedTabPosition() == 0) {
            fragment.applyFirstTabOrderType();
        } else if (fragment.orderTypeTabs.getSelectedTabPosition() == 1) {
            fragment.applySecondTabOrderType();
        }

        else {
            fragment.orderType = Constant.DINE_IN;
            fragment.detailsTitleView.setText(R.string.your_details_caps);
            fragment.placeOrderButton.setText(R.string.place_order);
            fragment.orderTimeTitleView.setText(R.string.order_time_caps);
            fragment.orderTimeView.setText(fragment.getString(R.string.asap_caps));
            // 8 is View.GONE and 4 is View.INVISIBLE; the arrow keeps its space while the order
            // time stays fixed at ASAP, and clicking it is disabled.
            fragment.orderExtraLayout.setVisibility(8);
            fragment.orderTimeArrow.setVisibility(4);
            fragment.orderTimeLayout.setOnClickListener(null);
            fragment.addressLayout.setVisibility(8);
            // selectedBranchIndex must be a valid index into the restaurant's branch list or this
            // throws.
            RestaurantBranches branch = fragment.restaurant.getRestaurantBranches().get(fragment.selectedBranchIndex);
            String branchMessage = fragment.getString(R.string.this_is_a_dine_in_order) +
                    "\n\n" + fragment.getString(R.string.branch) +
                    " " + Utility.getCurrentLanguageValue(branch.getHouseNum()) +
                    ", " + Utility.getCurrentLanguageValue(branch.getStreet()) +
                    ", " + Utility.getCurrentLanguageValue(branch.getArea()) +
                    ", " + Utility.getCurrentLanguageValue(branch.getCity());
            fragment.orderInfoView.setText(branchMessage);
            // Colour is ARGB with full opacity.
            fragment.orderInfoView.setTextColor(0xFFCC001E);

        }fragment.onOrderTypeChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
