package com.alrino.blinklibrary.api;

import android.view.View;
import android.widget.AdapterView;

/**
 * A city chosen in the location picker fills the area spinner with that city's areas, unless the
 * device location has just chosen both, whose area is kept this once.
 */
public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final LocationChangeFragment fragment;

    public CitySpinnerListener(LocationChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The city is recorded even when the area list is left untouched.
        fragment.selectedCity = fragment.cityNames.get(position);
        // The area chosen from the device location must survive this selection event. Clearing the
        // flag lets the next pick by the user refill the areas.
        if (fragment.locationFound) {
            LocationChangeFragment.setLocationFound(fragment, false);
            return;
        }
        fragment.areaNames.clear();
        fragment.areaNames.addAll(fragment.getAreaNames(fragment.selectedCity));
        fragment.areaSpinner.setItem(fragment.areaNames);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
