/*
 * Shows an option-picking dialog for one dish, keeps a running price and returns the configured
 * dish and quantity through DishActionListener. The constructor builds a working option list whose
 * sub-option lists start empty and then hold only the user's picks. showDialog must run before any
 * callback, because it creates the views, selector and dialog that the callbacks use. Selections
 * arrive in onSubOptionSelected, which prices each option, drops dependent options whose parent
 * pick is gone and re-checks required options to set the quantity. The add button writes price,
 * tax and selections into the dish.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.ValueSelector;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.parsers.DishParser;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DishOptionsDialog implements DishOptionsAdapter.OptionSelectionListener, View.OnClickListener,
        DishOptionsClickListener.OptionSelectionListener, ValueSelector.CounterChangeListener {
    public Context context;
    public Dishes dishes;
    /**
     * One entry per option of the dish; each entry's sub-option list holds only the sub-options
     * currently picked for it.
     */
    public ArrayList<DishOptions> dishOptions = new ArrayList<>();
    public DishOptionsAdapter optionsAdapter;
    public AlertDialog dialog;
    /**
     * Unit price parts keyed by option id, plus the key "-1" for the dish's own price when
     * showDialog seeds it; calculateTotal sums every value.
     */
    public LinkedHashMap<String, Float> selectedPrices = new LinkedHashMap<>();
    /**
     * Ids of options that currently have a pick; hasAllRequiredOptions checks required options
     * against this list.
     */
    public ArrayList<String> selectedIds =new ArrayList<>();
    public TextView totalPriceView;
    public ValueSelector selector;
    /**
     * Quantity shown by the selector; 0 means the required options are not yet all picked, so no
     * quantity can be chosen.
     */
    public int count = 0;


    public DishActionListener listener;

    public DishOptionsDialog(Context mContext, Dishes dish) {
        this.context = mContext;
        this.dishes = dish;
        // The dish's options go through a Gson JSON tree and DishParser to build the working list.
        JsonElement initialOptions = new Gson().toJsonTree(dish.getDishOptions());
        dishOptions = new DishParser().parseOptionElement(initialOptions);
        // Empties every sub-option list so that the working list starts with nothing selected.
        resetSubOptions();
    }

    /**
     * Keeps the sub-options whose linked sub-option id matches, ignoring case, and keeps their
     * order; an empty input gives an empty list.
     */
    public final ArrayList<DishSubOptions> filterSubOptions(ArrayList<DishSubOptions> initialSubOptions, String linkedSubOptionId) {
        ArrayList<DishSubOptions> options = new ArrayList<>();
        for (DishSubOptions dishSubOption : initialSubOptions) {
            if (dishSubOption.getLinked_suboption().equalsIgnoreCase(linkedSubOptionId))
                options.add(dishSubOption);
        }
        return options;
    }


    public void showDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_order_options, null);
        TextView dishNameView = view.findViewById(R.id.text_item_name);
        TextView priceView = view.findViewById(R.id.text_price);
        totalPriceView = view.findViewById(R.id.text_total_price);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button add = view.findViewById(R.id.btn_add);
        selector = view.findViewById(R.id.selector);
        selector.setOnCountListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        RecyclerView optionsView = view.findViewById(R.id.recyclerView);
        optionsView.setLayoutManager(layoutManager);
        optionsAdapter = new DishOptionsAdapter(dishes.getDishOptions(), dishOptions);
        optionsAdapter.selectionListener = this;
        optionsView.setAdapter(optionsAdapter);


        dishNameView.setText(Utility.getCurrentLanguageValue(dishes.getName()));

        // All price strings must parse as floats or this throws NumberFormatException. With a
        // discount and no base price, the discount is the fixed price: it is seeded under "-1" and
        // the quantity starts at 1. With a base price, the label reads "from" and nothing is
        // seeded, so the total starts at 0 and the quantity at 0 until options are picked. For
        // example, price "12.5" with no discount or base price seeds 12.5 and shows 12.5.
        if (Float.parseFloat(dishes.getDiscountPrice()) > 0) {
            if (Float.parseFloat(dishes.getBaseprice()) <= 0) {
                String price = Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + dishes.getDiscountPrice();
                priceView.setText(price);
                selectedPrices.put("-1", Float.parseFloat(dishes.getDiscountPrice()));
                count = 1;
                selector.setCount(1);
            } else {
                String price = context.getResources().getString(R.string.from) + " " + Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + dishes.getDiscountPrice();
                priceView.setText(price);
            }
        } else if (Float.parseFloat(dishes.getBaseprice()) > 0) {
            String price = context.getResources().getString(R.string.from) + " " + Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + dishes.getBaseprice();
            priceView.setText(price);
        } else {
            String price = Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + dishes.getPrice();

            priceView.setText(price);
            selectedPrices.put("-1", Float.parseFloat(dishes.getPrice()));
            count = 1;
            selector.setCount(1);
        }
        // Not multiplied by count here, because count is at most 1 at this point.
        totalPriceView.setText(String.valueOf(calculateTotal()));

        cancel.setOnClickListener(this);
        add.setOnClickListener(this);

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add) {
                if (hasAllRequiredOptions()) {
                    // The stored price is the unit total without the quantity; the quantity goes
                    // to the listener separately.
                    dishes.setPrice(String.valueOf(calculateTotal()));
                    if (Float.parseFloat(dishes.getDiscountPrice()) > 0) {
                        dishes.setDiscountPrice(String.valueOf(calculateTotal()));
                    }
                    // Adds the tax of the first picked sub-option of each option that has a pick
                    // to the dish's own tax. For example, dish tax "1.0" plus sub-option taxes
                    // "0.5" and "0.25" gives 1.75.
                    float totalTax = 0;
                    for (DishOptions option : dishOptions) {
                        if (option.getDishSubOptions().size() > 0)
                            totalTax += Float.parseFloat(option.getDishSubOptions().get(0).getTaxPrice());
                    }

                    totalTax = Float.parseFloat(dishes.getTaxPrice()) + totalTax;
                    dishes.setTaxPrice(String.valueOf(totalTax));
                    // The dish keeps only the picked sub-options from here on.
                    dishes.setDishOptions(dishOptions);

                    if (listener != null) {
                        listener.onDishAction(false, dishes, count);
                    }
                    dialog.dismiss();
                } else
                    Toast.makeText(context, context.getResources().getString(R.string.select_required_options), Toast.LENGTH_SHORT).show();

        } else if (id == R.id.btn_cancel) {
                if (listener != null)
                    listener.onDishAction(true,null,0);
                dialog.dismiss();
        }
    }

    @Override
    public void onCounterChanged(String counter) {
        // The counter arrives as text and must parse as an int; the shown total is the unit total
        // times the quantity, so 12.5 at quantity 3 shows 37.5.
        count = Integer.parseInt(counter);
        totalPriceView.setText(String.valueOf(calculateTotal() * count));
    }

    @Override
    public void onClickButton(boolean add) {

    // The quantity buttons do nothing but warn while count is 0. Decrease acts only above 1, so
    // the buttons never bring the quantity below 1.
    if(count == 0) {
    Toast.makeText(context, context.getResources().getString(R.string.select_required_options), Toast.LENGTH_SHORT).show();

    } else {
    if (add) {
        selector.countUp();
    } else {
        if (count > 1)
            selector.countDown();
    }
    }
    }

    /**
     * Returns 0 when nothing has been priced yet.
     */
    public final float calculateTotal() {
        float totalAmount = 0;

        for (String key : selectedPrices.keySet()) {
            totalAmount += selectedPrices.get(key);
        }
        return totalAmount;

    }

    public final void resetSubOptions() {
        for (int i = 0; i < dishOptions.size(); i++) {
            DishOptions option = dishOptions.get(i);
            option.setDishSubOptions(new ArrayList<>());
            // Removing the entry and inserting it again at the same index keeps the list's size
            // and order, so the loop index stays valid.
            dishOptions.remove(i);

            dishOptions.add(i, option);
        }
    }

    @Override
    public void onSubOptionSelected(boolean isAlreadySelected, String optionId, ArrayList<DishSubOptions> selectedSubOptions) {

        // if it is linked option then check for its values in dishes list
        if (!isAlreadySelected) {
            // Only the first picked sub-option sets the option's price, and it replaces any
            // earlier price for the same option.
            selectedPrices.put(optionId, Float.parseFloat(selectedSubOptions.get(0).getPrice()));
            totalPriceView.setText(String.valueOf(calculateTotal() * count));

            // once per option, so dropping a dependent option below clears its one entry
            if (!selectedIds.contains(optionId))
                selectedIds.add(optionId);
            // Stores the pick on the first option whose id matches, ignoring case.
            for (DishOptions option : dishOptions) {
                if (optionId.equalsIgnoreCase(option.getId())) {
                    option.setDishSubOptions(selectedSubOptions);
                    break;
                }
            }

            ArrayList<DishOptions> optionsToRemove = new ArrayList<>();
            // An option with a linked option stays only when its first pick links to a sub-option
            // picked in some option, and that option is not already queued here. A parent queued
            // earlier in the list therefore also queues its dependents. Options with no pick are
            // queued as well, and clearing them changes nothing.
            for (DishOptions option : dishOptions) {
                if (Integer.parseInt(option.getLinked_option()) > 0) {
                    boolean isLinkedSelected = false;
                    if (option.getDishSubOptions().size() > 0) {
                        for (DishOptions subOp : dishOptions) {
                            if (subOp.getDishSubOptions().size() > 0) {
                                for (DishSubOptions linkedSubOption : subOp.getDishSubOptions()) {
                                    if (linkedSubOption.getId().equalsIgnoreCase(option.getDishSubOptions().get(0).getLinked_suboption())) {
                                        isLinkedSelected = true;
                                        for (DishOptions removeOp : optionsToRemove) {
                                            if (subOp.getDishSubOptions().size() > 0 && removeOp.getDishSubOptions().size() > 0 && removeOp.getDishSubOptions().get(0).getId().equalsIgnoreCase(subOp.getDishSubOptions().get(0).getId())) {
                                                isLinkedSelected = false;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!isLinkedSelected) {
                        optionsToRemove.add(option);
                    }
                }
            }

            // Clearing a pick can leave a required option unmet, which resets the quantity to 0,
            // and the shown total is refreshed after each removal.
            for (DishOptions op : optionsToRemove) {
                // check for other selection and uncheck if they are of current option to be removed
                op.setDishSubOptions(new ArrayList<>());

                if(selectedPrices.containsKey(op.getId()))
                    selectedPrices.remove(op.getId());
                if(selectedIds.contains(op.getId()))
                    selectedIds.remove(op.getId());

                if(!hasAllRequiredOptions()) {
                    count = 0;
                    selector.setCount(0);
                }
                totalPriceView.setText(String.valueOf(calculateTotal() * count));
            }

            // Once all required options are met again, the quantity is raised back to 1.
            if(hasAllRequiredOptions()) {
                if(count == 0) {
                    count = 1;
                    selector.setCount(1);
                }
            }

            // refresh the adapter with the original options and the current selection
            JsonElement originalOptions = new Gson().toJsonTree(dishes.getDishOptions());
            optionsAdapter.allOptions = new DishParser().parseOptionElement(originalOptions);
            optionsAdapter.visibleOptions.clear();
            optionsAdapter.visibleOptions.addAll(optionsAdapter.buildVisibleOptions(dishOptions));
            optionsAdapter.notifyDataSetChanged();
        }

        dialog.show();
    }

    /**
     * Returns false at the first required option that has no pick and is not linked to another
     * option. A required linked option without a pick fails only when its parent option has a pick
     * and the catalog offers sub-options linked to that picked sub-option. For example, if the
     * parent's pick has id "7" and the required option has sub-options linked to "7", the result
     * is false until one of them is picked. With no parent pick, or with no linked choices, the
     * option counts as met.
     */
    public final boolean hasAllRequiredOptions() {
        for (DishOptions dishesOption : dishOptions) {
            //Checking that all required options are selected
            if (dishesOption.getRequired().equalsIgnoreCase("1"))
                if (!selectedIds.contains(dishesOption.getId())) {

                    if (Integer.parseInt(dishesOption.getLinked_option()) > 0) {
                        String compareId = dishesOption.getId();
                        // The catalog entry from the dish's full option list is parsed again so
                        // that its sub-options can be narrowed without touching the working list.
                        DishOptions copied = new DishOptions();
                        for (DishOptions op : dishes.getDishOptions()) {
                            if (compareId.equalsIgnoreCase(op.getId())) {
                                JsonObject copyObject = new Gson().toJsonTree(op).getAsJsonObject();
                                copied = new DishParser().parseOption(copyObject);
                                break;
                            }
                        }

                        boolean allLinkedSelected = true;
                        // check for its first selected liked sub option and go for its linked dependancy
                        if(Integer.parseInt(copied.getLinked_option()) > 0) {
                            for (DishOptions op : dishOptions) {
                                if (copied.getLinked_option().equalsIgnoreCase(op.getId())) {
                                    if (op.getDishSubOptions().size() > 0) {

                                        // Keeps only the catalog sub-options that link to any
                                        // sub-option picked in the parent option.
                                        ArrayList<DishSubOptions> subOptions = new ArrayList<>();
                                        for(DishSubOptions subOp : op.getDishSubOptions()) {
                                            subOptions.addAll(filterSubOptions(copied.getDishSubOptions(), subOp.getId()));
                                        }
                                        copied.setDishSubOptions(subOptions);

                                    } else {
                                        allLinkedSelected = false;
                                    }
                                }
                            }
                        }

                        // Stays empty unless the parent has a pick and the narrowed list is
                        // non-empty; empty skips the check below and treats the option as met.
                        String compareSubId = "";
                        if (allLinkedSelected && copied.getDishSubOptions().size() > 0) {
                            String compareLInkedId = copied.getLinked_option();
                            for (DishOptions op : dishOptions) {
                                if (op.getId().equalsIgnoreCase(compareLInkedId)) {
                                    if (op.getDishSubOptions().size() > 0) {
                                        for (DishSubOptions liked : op.getDishSubOptions()) {
                                            if (liked.getId().equalsIgnoreCase(copied.getDishSubOptions().get(0).getLinked_suboption())) {
                                                compareSubId = liked.getId();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // perform exception check
                        if (!TextUtils.isEmpty(compareSubId)) {
                            ArrayList<DishSubOptions> filteredSubOptions;
                            copied = new DishOptions();
                            for (DishOptions op : dishes.getDishOptions()) {
                                if (op.getId().equalsIgnoreCase(dishesOption.getId())) {
                                    JsonObject copyObject = new Gson().toJsonTree(op).getAsJsonObject();
                                    copied = new DishParser().parseOption(copyObject);
                                    break;
                                }
                            }

                            filteredSubOptions = copied.getDishSubOptions();
                            // keep only the sub options linked to the selected sub option

                            ArrayList<DishSubOptions> toRemove = new ArrayList<>();
                            for (DishSubOptions key : filteredSubOptions) {
                                if (!key.getLinked_suboption().equalsIgnoreCase(compareSubId)) {
                                    toRemove.add(key);
                                }
                            }

                            filteredSubOptions.removeAll(toRemove);

                            if (filteredSubOptions.size() > 0)
                                return false;

                        }
                    } else {
                        return false;
                    }
                }
        }

        return true;
    }

    /**
     * When isCancelled is true, selectedDish is null and quantity is 0.
     */
    public interface DishActionListener {
        void onDishAction(boolean isCancelled, Dishes selectedDish, int quantity);
    }
}
