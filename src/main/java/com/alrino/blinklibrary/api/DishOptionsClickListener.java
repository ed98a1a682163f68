/*
 * Handles the confirm and cancel buttons of a dish-option picker dialog. Only context and options
 * are set by the constructor. The caller must assign dialog before any click, selection before a
 * confirm, and listener if it wants a callback. On confirm, price and tax are totalled over the
 * entries in the adapter's selectedOptions map. The number of picks is then checked against the
 * option's minimum, copies of the picked entries are reported and the dialog closes. On cancel,
 * the same callback is reported with no list and the dialog closes.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class DishOptionsClickListener implements View.OnClickListener{

    public interface OptionSelectionListener {
    }

    public Context context;
    public DishOptions options;
    public OptionSelectionListener listener;
    public AlertDialog dialog;
    public DishSubOptionAdapter selection;

    public DishOptionsClickListener(Context context, DishOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btn_confirm) {
            Objects.requireNonNull(selection);
            ArrayList<DishSubOptions> selection_list = new ArrayList<>();

            Set<Integer> keyList = selection.selectedOptions.keySet();
            float totalDishPrice=0;
            float totalDishTax=0;
            // Price and tax are held as strings, so each is parsed as a float, and a non-numeric
            // value throws NumberFormatException. Example: picks priced "2.5" and "1.0" give
            // totalDishPrice 3.5, and both copies then carry "3.5".
            for(int keyitem: keyList){
                totalDishPrice+=Float.parseFloat(selection.selectedOptions.get(keyitem).getPrice());
                totalDishTax+=Float.parseFloat(selection.selectedOptions.get(keyitem).getTaxPrice());

            }
            // every selected option's copy carries the combined price and tax; the listed options
            // keep their own, so a later confirm sums them afresh
            for(int keyitemchanged: keyList){
                // Converting to JSON and back yields a new DishSubOptions, so setting the totals
                // touches only the copy.
                DishSubOptions selected = new Gson().fromJson(new Gson().toJson(selection.selectedOptions.get(keyitemchanged)), DishSubOptions.class);
                selected.setPrice(String.valueOf(totalDishPrice));
                selected.setTaxPrice(String.valueOf(totalDishTax));
                selection_list.add(selected);
            }

            // An empty map, or fewer picks than the minimum, keeps the dialog open with a toast
            // and reports nothing. The minimum is parsed from its string on every confirm; with a
            // minimum of "2" and one pick, the toast ends "at least 2 options.".
            if (selection_list.size() == 0) {
                Toast.makeText(context, context.getResources().getString(R.string.select_an_options), Toast.LENGTH_SHORT).show();
                return;
            } else if (selection_list.size() < Integer.parseInt(options.getMin_multi_select_count())) {
                Toast.makeText(context, context.getResources().getString(R.string.please_select_at_least) + " " + options.getMin_multi_select_count() + " " + context.getResources().getString(R.string.options) + ".", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // listener must actually be a DishOptionsDialog, as it is cast to one here. The
                // false argument marks a confirmed choice.
                if (listener != null) {
                    ((DishOptionsDialog) listener).onSubOptionSelected(false, options.getId(), selection_list);
                }

                dialog.dismiss();
            }
        } else if (id == R.id.btn_cancel) {
            // true with a null list tells the same callback that the user cancelled.
            if (listener != null) {
                ((DishOptionsDialog) listener).onSubOptionSelected(true, options.getId(), null);
            }
            dialog.dismiss();
        }
    }

}
