/*
 * Extends the Google Maps support fragment. When its view is created, it tells a parent fragment
 * that implements MapFragmentListener, then wraps the map view in a MapContainerView. That
 * container, not the map view, becomes the fragment's root view.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

public class MapContainerFragment extends SupportMapFragment {

    public MapContainerView mapContainer;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Parent is null when the fragment sits directly in an activity. The parent is notified
        // before the map view is placed in its container.
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof MapFragmentListener) {
                ((MapFragmentListener)parent).onMapFragmentReady();
            }
        }

        mapContainer = new MapContainerView(getActivity());
        mapContainer.addView(view);

        return mapContainer;
    }

    public interface MapFragmentListener {
        void onMapFragmentReady ();
    }
}
