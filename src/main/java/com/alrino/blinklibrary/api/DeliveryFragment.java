package com.alrino.blinklibrary.api;

import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.models.address.AddressData;

/**
 * A delivery choice for one address: what its option rows copy into the host's order data.
 */
public class DeliveryFragment extends Fragment {

    /**
     * Nothing in this class assigns these fields; whoever creates the fragment sets them.
     */
    public SelectionHost selectionHost;
    public AddressData address;
    public String deliveryAddress;
    public int selection;
}
