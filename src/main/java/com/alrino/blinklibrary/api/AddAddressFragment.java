/*
 * Collects house, street and area on one screen, checks that none is empty, and then takes one of
 * two paths chosen by whether a session exists. With no session it builds an AddressData on the
 * spot and finishes at once. Otherwise it posts an AddAddressRequest through the API service and
 * finishes only when onReply gets a good reply. Both paths end in done, which hands the list to
 * the callback and leaves the screen, so callback must be set before the user submits.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.address.AddAddressRequest;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.parsers.AddressParser;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A new delivery address: house, street and area, placed at the location the user chose. A
 * signed-in user's address is saved on the server and the callback gets the user's whole list
 * back; a guest's is kept for this order only and handed back alone.
 */
public class AddAddressFragment extends ServerScreenFragment {

    public interface AddressSaveCallback {
        void onAddressSaved(ArrayList<AddressData> addressList);
    }

    /**
     * May stay null; done then just leaves the screen without reporting the list.
     */
    public AddressSaveCallback callback;
    public EditText houseInput, streetInput, areaInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateScreen("Add Address", R.layout.fragment_add_address, inflater, container);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        houseInput = view.findViewById(R.id.text_house);
        streetInput = view.findViewById(R.id.text_street);
        areaInput = view.findViewById(R.id.text_area);
        return view;
    }

    @Override
    public void onSubmit() {
        // If any one of the three fields is empty, only a toast is shown and nothing is saved or
        // sent.
        if (TextUtils.isEmpty(houseInput.getText()) || TextUtils.isEmpty(streetInput.getText()) || TextUtils.isEmpty(areaInput.getText())) {
            Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The coordinates are read from Global when the user submits, not when the screen opens,
        // and are sent as text; for example 25.2 becomes "25.2".
        String lat = String.valueOf(Global.LATITUDE);
        String lng = String.valueOf(Global.LONGITUDE);
        // A null or empty session counts as a guest, so the address is never sent to the server.
        if (TextUtils.isEmpty(Global.SESSION)) {
            AddressData address = new AddressData();
            address.setHouseNum(houseInput.getText().toString());
            address.setStreet(streetInput.getText().toString());
            address.setAddressText(areaInput.getText().toString());
            address.setLat(lat);
            address.setLong_(lng);
            ArrayList<AddressData> list = new ArrayList<>();
            list.add(address);
            done(list);
            return;
        }
        AddAddressRequest request = new AddAddressRequest();
        request.setHouse_num(houseInput.getText().toString());
        request.setStreet(streetInput.getText().toString());
        request.setAddressText(areaInput.getText().toString());
        request.setLat(lat);
        request.setLng(lng);
        AddressApi service = ApiServiceProvider.getApiService();
        // The call is built once with an empty authentication value only so that
        // Utility.getAuthentication can read its request. The call is then built again with the
        // real value, and only that second call is enqueued.
        service.addUserAddress(Utility.getAuthentication(service.addUserAddress("", request).request()), request).enqueue(new AddressResponseCallback(presenter));
        progressHud.show();
    }

    /**
     * Runs the callback before the back press, so the caller gets the list while this screen is
     * still attached.
     */
    public void done(ArrayList<AddressData> list) {
        if (callback != null) callback.onAddressSaved(list);
        getActivity().onBackPressed();
    }

    @Override
    public void onReply(int result, Object r) {
        // Replies with any other result id are ignored.
        if (result == Constant.REQUEST_GET_ADDRESS) {
            GetAddressResponse response = (GetAddressResponse) r;
            // The status is compared as the text "200", ignoring case. On success the data is
            // turned into a JSON tree and parsed into the user's full address list; any other
            // status shows the service error.
            if (response.getResponse().getStatus().equalsIgnoreCase("200"))
                done(new AddressParser().parse(new Gson().toJsonTree(response.getResponse().getData())));
            else Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
        }
    }
}
