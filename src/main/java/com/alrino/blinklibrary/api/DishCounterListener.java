/*
 * Links a cart row's quantity selector to the shared cart state in Global. Button taps log
 * analytics and step the selector, and the selector reports the new count to onCounterChanged. At
 * zero, onCounterChanged removes the dish entry; otherwise it updates the row price and the stored
 * quantity. In both cases it then notifies the adapter's listener.
 */
package com.alrino.blinklibrary.api;

import android.text.TextUtils;

import com.alrino.blinklibrary.customs.ValueSelector;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

public class DishCounterListener implements ValueSelector.CounterChangeListener {

  public final Dishes dish;
  public final CartItemAdapter adapter;
  public final CartItemAdapter.DishViewHolder holder;

  public DishCounterListener(CartItemAdapter adapter, Dishes dish, CartItemAdapter.DishViewHolder holder) {
    this.dish = dish;
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClickButton(boolean isPlus) {
    if (isPlus) {
      Analytics.addItem(this.dish, 1);
      FbEvent.addItem(this.dish, 1);
      holder.quantitySelector.countUp();
    } else {
      Analytics.removeItem(this.dish, 1);
      holder.quantitySelector.countDown();
    }
  }

  @Override
  public void onCounterChanged(String count) {
    if (count.equalsIgnoreCase("0")) {
      // When more than one variant is stored under this dish id, only the variant whose key
      // matches the dish's current options is removed; otherwise the whole dish entry goes.
      if (Global.CART_ITEM_QUANTITY.get(dish.getId()).size() > 1) {
        // Key format traced for dish 7, option 2 with sub-options 5 and 6, and option 3 with
        // sub-option 9: "7-2:5,2:6|" then "7-2:5,2:6|3:9|", trimmed to "7-2:5,2:6|3:9".
        String uniqueId = dish.getId() + "-";
        for (DishOptions options : dish.getDishOptions()) {
          for (DishSubOptions sub : options.getDishSubOptions()) {
            uniqueId = TextUtils.concat(uniqueId, options.getId(), ":", sub.getId(), ",").toString();
          }
          // Replace last , of the previous loop with |
          uniqueId = TextUtils.concat(uniqueId.substring(0, uniqueId.length() - 1), "|").toString();
        }
        // Remove last pipe from the uniqueId
        uniqueId = uniqueId.substring(0, uniqueId.length() - 1);
        Global.CART_ITEM_QUANTITY.get(dish.getId()).remove(uniqueId);
        Global.CART_ITEM.get(dish.getId()).remove(uniqueId);
      } else {
        Global.CART_ITEM_QUANTITY.remove(dish.getId());
        Global.CART_ITEM.remove(dish.getId());
      }
      // Removal reports onCartItemsChanged here, and onCartChanged still runs below.
      if (adapter.listener != null) adapter.listener.onCartItemsChanged();
    } else {
      float sellingPrice;
      // Uses the discount price when it is above zero, for example count 3 with discount 4.5 gives
      // 13.5; otherwise it uses the full price.
      if (Float.parseFloat(dish.getDiscountPrice()) > 0) {
        sellingPrice = Integer.parseInt(count) * Float.parseFloat(dish.getDiscountPrice());
      } else {
        sellingPrice = Integer.parseInt(count) * Float.parseFloat(dish.getPrice());
      }
      holder.priceText.setText(Utility.formatNumber(sellingPrice));
      // Dishes with options store their quantity under the built option key. Plain dishes use the
      // dish name in the adapter and the fixed key "Simple" in Global. In both cases a map for
      // this dish id must already exist in Global.CART_ITEM_QUANTITY.
      if (dish.getDishOptions().size() > 0) {
        String uniqueId = dish.getId() + "-";
        for (DishOptions options : dish.getDishOptions()) {
          for (DishSubOptions sub : options.getDishSubOptions()) {
            uniqueId = TextUtils.concat(uniqueId, options.getId(), ":", sub.getId(), ",").toString();
          }
          // Replace last , of the previous loop with |
          uniqueId = TextUtils.concat(uniqueId.substring(0, uniqueId.length() - 1), "|").toString();
        }
        // Remove last pipe from the uniqueId
        uniqueId = uniqueId.substring(0, uniqueId.length() - 1);
        adapter.itemQuantities.put(uniqueId, Integer.parseInt(count));
        Global.CART_ITEM_QUANTITY.get(dish.getId()).put(uniqueId, Integer.parseInt(count));
      } else {
        adapter.itemQuantities.put(dish.getName(), Integer.parseInt(count));
        Global.CART_ITEM_QUANTITY.get(dish.getId()).put("Simple", Integer.parseInt(count));
      }
    }
    if (adapter.listener != null) adapter.listener.onCartChanged();
  }

}
