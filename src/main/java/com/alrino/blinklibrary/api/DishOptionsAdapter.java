/*
 * Lists the options of a dish and hides linked options whose parent choice does not lead to them.
 * Each row shows the option's name, with an asterisk when required, and the names of its chosen
 * sub-options or a prompt. Tapping a row builds a sub-option dialog. A DishSubOptionAdapter lists
 * the choices, and one DishOptionsClickListener serves both its confirm and cancel buttons and
 * reports to the selection listener. visibleOptions is filled once in the constructor from
 * buildVisibleOptions, which also records the current selection for binding.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.order.DishOptions;
import com.alrino.blinklibrary.models.order.DishSubOptions;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

/**
 * The options of the dish in the options dialog, each with what is chosen for it. A tap opens the
 * option's choices; the choice comes back to the selection listener through
 * DishOptionsClickListener.
 */
public class DishOptionsAdapter extends RecyclerView.Adapter<DishOptionsAdapter.OptionViewHolder> {

    /**
     * Every option of the dish. Linked entries have their sub-option lists narrowed in place by
     * buildVisibleOptions.
     */
    public ArrayList<DishOptions> allOptions;
    /**
     * Assigned by buildVisibleOptions and read on every bind to show what is chosen.
     */
    public ArrayList<DishOptions> selectedOptions;
    /**
     * The rows actually displayed; onBindViewHolder and getItemCount read only this list.
     */
    public ArrayList<DishOptions> visibleOptions = new ArrayList<>();
    /**
     * At tap time it is cast to DishOptionsClickListener.OptionSelectionListener, so a non-null
     * value must implement that interface too, or the tap throws ClassCastException.
     */
    public OptionSelectionListener selectionListener;

    public interface OptionSelectionListener {
        void onSubOptionSelected(boolean isAlreadySelected, String optionId, ArrayList<DishSubOptions> selectedSubOptions);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, selectionText;

        public OptionViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text_option_name);
            selectionText = view.findViewById(R.id.text_option_selection);
        }
    }

    public DishOptionsAdapter(ArrayList<DishOptions> allOptions, ArrayList<DishOptions> selectedOptions) {
        this.allOptions = allOptions;
        // The selectedOptions argument reaches the field only through buildVisibleOptions.
        visibleOptions.addAll(buildVisibleOptions(selectedOptions));
    }

    /**
     * An option linked to another shows only when a choice made for that option has linked
     * choices in it, and then with just those choices.
     */
    public ArrayList<DishOptions> buildVisibleOptions(ArrayList<DishOptions> selected) {
        // Storing the selection here lets binds show the choices used for filtering.
        selectedOptions = selected;
        ArrayList<DishOptions> visible = new ArrayList<>();
        for (DishOptions option : allOptions) {
            // A linked-option id above zero marks the option as linked; "0" means it always shows.
            if (Integer.parseInt(option.getLinked_option()) > 0) {
                ArrayList<DishSubOptions> linked = new ArrayList<>();
                // A sub-option is kept when its linked_suboption equals the id of a choice made
                // for the parent option. For example, if option B links to A and A's chosen
                // sub-option has id "12", only B's sub-options linked to "12" are kept.
                for (DishOptions parent : selected)
                    if (parent.getId().equalsIgnoreCase(option.getLinked_option()))
                        for (DishSubOptions chosen : parent.getDishSubOptions())
                            for (DishSubOptions subOption : option.getDishSubOptions())
                                if (subOption.getLinked_suboption().equalsIgnoreCase(chosen.getId())) linked.add(subOption);
                // With no matching choice, the linked option is left out of the rows entirely.
                if (linked.isEmpty()) continue;
                // This replaces the option's own sub-option list, so a later call filters the
                // narrowed list, not the original one.
                option.setDishSubOptions(linked);
            }
            visible.add(option);
        }
        return visible;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dish_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        final DishOptions option = visibleOptions.get(position);
        final Context context = holder.itemView.getContext();
        holder.nameText.setText(Utility.getCurrentLanguageValue(option.getName())
                + (option.getRequired().equals("1") ? " *" : ""));
        String chosen = "";
        // Names of the chosen sub-options for this option are joined with ", ", for example
        // "Small, Extra cheese".
        for (DishOptions selected : selectedOptions)
            if (selected.getId().equals(option.getId()))
                for (DishSubOptions subOption : selected.getDishSubOptions())
                    chosen += (chosen.isEmpty() ? "" : ", ") + Utility.getCurrentLanguageValue(subOption.getName());
        // With nothing chosen, the row shows the select prompt instead.
        holder.selectionText.setText(chosen.isEmpty() ? context.getString(R.string.select_an_options) : chosen);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_sub_options, null);
                ((TextView) view.findViewById(R.id.text_option_name)).setText(Utility.getCurrentLanguageValue(option.getName()));
                // A fresh listener and adapter are built on each tap. That listener holds the
                // dialog, the sub-option adapter and the selection listener, and it handles both
                // buttons.
                DishOptionsClickListener clickListener = new DishOptionsClickListener(context, option);
                clickListener.selection = new DishSubOptionAdapter(option);
                clickListener.listener = (DishOptionsClickListener.OptionSelectionListener) selectionListener;
                RecyclerView subOptions = view.findViewById(R.id.recyclerView);
                subOptions.setLayoutManager(new LinearLayoutManager(context));
                subOptions.setAdapter(clickListener.selection);
                view.findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
                view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
                // Created before show() and stored on the listener, which keeps a reference to its
                // own dialog.
                clickListener.dialog = new AlertDialog.Builder(context).setView(view).create();
                clickListener.dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return visibleOptions.size();
    }
}
