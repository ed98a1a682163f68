package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.address.AddAddressRequest;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.address.GetAddressResponse;
import com.alrino.blinklibrary.parsers.AddressParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

/**
 * A new delivery address: house, street and area, placed at the location the user chose. A
 * signed-in user's address is saved on the server and the callback gets the user's whole list
 * back; a guest's is kept for this order only and handed back alone.
 */
public class AddAddressFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback {

    public interface AddressSaveCallback { void onAddressSaved(ArrayList<AddressData> addressList); }

    public AddressSaveCallback callback;
    public EditText houseInput, streetInput, areaInput;
    public ApiRepository presenter;
    public KProgressHUD progressHud;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.viewScreen("Add Address");
        FbEvent.viewScreen("Add Address");
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);
        houseInput = view.findViewById(R.id.text_house);
        streetInput = view.findViewById(R.id.text_street);
        areaInput = view.findViewById(R.id.text_area);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        presenter = new ApiRepository();
        presenter.listener = this;
        progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) { getActivity().onBackPressed(); return; }
        Utility.hideSoftKeyboard(getActivity());
        if (TextUtils.isEmpty(houseInput.getText()) || TextUtils.isEmpty(streetInput.getText()) || TextUtils.isEmpty(areaInput.getText())) {
            Toast.makeText(getActivity(), R.string.field_cannot_be_left_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String lat = String.valueOf(Global.LATITUDE);
        String lng = String.valueOf(Global.LONGITUDE);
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
        service.addUserAddress(Utility.getAuthentication(service.addUserAddress("", request).request()), request).enqueue(new AddressResponseCallback(presenter));
        progressHud.show();
    }

    public void done(ArrayList<AddressData> list) {
        if (callback != null) callback.onAddressSaved(list);
        getActivity().onBackPressed();
    }

    @Override
    public void onResult(int result, Object r) {
        if (getActivity() == null) return;
        progressHud.dismiss();
        try {
            if (result == 14) {
                GetAddressResponse response = (GetAddressResponse) r;
                if (response.getResponse().getStatus().equalsIgnoreCase("200"))
                    done(new AddressParser().parse(new Gson().toJsonTree(response.getResponse().getData())));
                else Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
            } else if (result == 0) {
                Toast.makeText(getActivity(), (String) r, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
        }
    }
}
