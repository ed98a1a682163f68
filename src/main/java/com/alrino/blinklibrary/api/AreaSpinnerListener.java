package com.alrino.blinklibrary.api;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the area chosen in the location picker; a new area list clears it.
 */
public class AreaSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final LocationChangeFragment fragment;

    public AreaSpinnerListener(LocationChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes areaNames, so that list must be in the same order as the spinner's
        // items.
        fragment.selectedArea = fragment.areaNames.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Null means no area is chosen.
        fragment.selectedArea = null;
    }
}
