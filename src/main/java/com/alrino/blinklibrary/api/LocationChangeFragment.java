/*
 * Lets the user pick a city and an area from the restaurant's geofences, and preselects them from
 * the device location when it can. Geofences come from Global.GEOFENCE_LIST or, when that is
 * empty, from a network call whose answer reaches onResult and fills the cache. Permission and
 * provider checks then lead either to a last-known or live fix, which applyLocation matches
 * against the area polygons, or to populateCities, which lists every city. On select, the chosen
 * city is copied with only the chosen area, stored in Global and broadcast as EVENT_UPDATE events,
 * and the screen closes.
 */
package com.alrino.blinklibrary.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.LanguageModel;
import com.alrino.blinklibrary.models.RestaurantGeofenceResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocationChangeFragment extends Fragment implements ApiRepository.ResultCallback, View.OnClickListener, LanguageChangeFragment.Callback {

    /**
     * Built in onCreateView and shown only while geofences load over the network, but dismissed on
     * every end path, including ones where it was never shown.
     */
    public KProgressHUD progressHud;

    public TextView languageText;
    public SmartMaterialSpinner<String> citySpinner;
    public SmartMaterialSpinner<String> areaSpinner;

    /**
     * Language entry resolved at construction; its local name labels the language row.
     */
    public LanguageModel.Data currentLanguage;

    /**
     * Read from the FROM_MAIN argument, default true. When false, the cancel button is hidden and
     * refuses to leave, and a finished selection ends the activity with RESULT_OK instead of going
     * back.
     */
    public boolean fromMain;
    /**
     * Compared case-insensitively with current-language city names when the select button is
     * pressed; applyLocation also writes it.
     */
    public String selectedCity;
    /**
     * Compared case-insensitively with current-language area names on select; both it and the city
     * must be non-empty to proceed.
     */
    public String selectedArea;

    /**
     * Cities with at least one area; cityNames is built from it in the same order, so a spinner
     * position is also an index into this list.
     */
    public ArrayList<RestaurantGeofenceResponse.Data> geofenceData = new ArrayList<>();
    public ArrayList<String> cityNames = new ArrayList<>();
    public ArrayList<String> areaNames = new ArrayList<>();

    /**
     * Set to true by applyLocation when the fix lies inside some area, or set through
     * setLocationFound.
     */
    public boolean locationFound = false;
    /**
     * Set only by requestLocationUpdates; onDestroy removes it from the location client when
     * present.
     */
    public LocationCallback locationCallback;

    public LocationChangeFragment() {
        // Takes the entry of Constant.languageList at the stored language index, which throws if
        // the index is outside the list.
        currentLanguage = Constant.languageList.get(Utility.getLanguageIndex());
    }

    /**
     * Stores the flag and returns it unchanged, so a caller can set and test it in one expression.
     */
    public static boolean setLocationFound(LocationChangeFragment fragment, boolean found) {
        fragment.locationFound = found;
        return found;
    }

    /**
     * Static entry points for code that holds the fragment from outside; each one just runs the
     * named instance method.
     */
    public static void startFetchLastLocation(LocationChangeFragment fragment) {
        fragment.fetchLastLocation();
    }

    public static void showCities(LocationChangeFragment fragment) {
        fragment.populateCities();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.viewScreen("Location Change");
        FbEvent.viewScreen("Location Change");

        View view = inflater.inflate(R.layout.fragment_location, container, false);

        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle; a missing FROM_MAIN key counts as true.
        fromMain = getArguments().getBoolean("FROM_MAIN", true);

        if (!fromMain) {
            view.findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
        }
        // The language row becomes visible only when there is more than one language, though its
        // click listener is attached either way.
        if (Constant.languageList.size() > 1) {
            view.findViewById(R.id.layout_language).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.layout_language).setOnClickListener(this);

        languageText = view.findViewById(R.id.text_language);

        citySpinner = view.findViewById(R.id.spinner_city);
        areaSpinner = view.findViewById(R.id.spinner_area);

        languageText.setText(currentLanguage.getName_local());

        citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));
        areaSpinner.setOnItemSelectedListener(new AreaSpinnerListener(this));

        view.findViewById(R.id.btn_select).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        // A non-empty cache skips both the network call and the HUD.
        if (Global.GEOFENCE_LIST.size() > 0) {
            geofenceData.addAll(Global.GEOFENCE_LIST);
            requestLocationPermission();
        } else {
            // The repository reports back to this fragment through onResult.
            ApiRepository repository = new ApiRepository();
            repository.listener = this;
            int restId = Global.REST_ID;
            AddressApi apiService = ApiServiceProvider.getApiService();
            // The first call only supplies the request that the auth value is built from
            apiService.getRestaurantGeofences(Utility.getAuthentication(apiService.getRestaurantGeofences("", restId).request()), restId)
                    .enqueue(new RestaurantGeofenceCallback(repository));
            // The HUD stays up until onResult reports an error or the location flow reaches
            // populateCities or applyLocation.
            progressHud.show();
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Outside the main flow the user must finish a selection, so cancel only shows a hint.
        if (id == R.id.btn_cancel) {
            if (!fromMain) {
                Toast.makeText(getContext(), R.string.select_city_and_area_to_proceed, Toast.LENGTH_SHORT).show();
            } else {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.layout_language) {
            // The language screen is added over frameLayout and onto the back stack; only outside
            // the main flow is this fragment set as its callback.
            LanguageChangeFragment changeFragment = new LanguageChangeFragment();
            if (!fromMain) {
                changeFragment.callback = this;
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack("LocationSearchFragment");
                ft.add(R.id.frameLayout, changeFragment);
                ft.commitAllowingStateLoss();
            } else {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack("LocationFragment");
                ft.add(R.id.frameLayout, changeFragment);
                ft.commitAllowingStateLoss();
            }
        } else if (id == R.id.btn_select) {
            // Both names must be chosen; otherwise a toast asks for them.
            if (!TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(selectedArea)) {

                RestaurantGeofenceResponse.Data matchingGeofenceData = null;

                for (RestaurantGeofenceResponse.Data data : geofenceData) {
                    // The first city whose current-language name matches, ignoring case, is used,
                    // so any later entry with the same name is never reached.
                    if (Utility.getCurrentLanguageValue(data.getCity()).equalsIgnoreCase(selectedCity)) {

                        // A Gson round trip gives a detached copy of the city
                        Gson gson = new Gson();
                        String dataString = gson.toJson(data);

                        matchingGeofenceData = gson.fromJson(dataString, RestaurantGeofenceResponse.Data.class);
                        // The copy records the city's position in geofenceData, found by indexOf
                        // on the original object.
                        matchingGeofenceData.setIndex(geofenceData.indexOf(data));

                        RestaurantGeofenceResponse.Geofences matchingGeofence = null;
                        for (RestaurantGeofenceResponse.Geofences geofence : matchingGeofenceData.getGeofences()) {
                            // Areas are matched the same way, and the matched area records its
                            // position within the copied list.
                            if (Utility.getCurrentLanguageValue(geofence.getArea_name()).equalsIgnoreCase(selectedArea)) {
                                geofence.setIndex(matchingGeofenceData.getGeofences().indexOf(geofence));
                                matchingGeofence = geofence;
                                break;
                            }
                        }

                        // The copy is trimmed to a single entry, the matched area, which is null
                        // when no area name matched; everything below reads that entry through
                        // get(0).
                        matchingGeofenceData.getGeofences().clear();
                        matchingGeofenceData.getGeofences().add(matchingGeofence);

                        break;
                    }
                }

                // Assigned before the null check, so a failed city match also clears any earlier
                // selection.
                Global.SELECTED_GEOFENCE = matchingGeofenceData;

                if (matchingGeofenceData == null) {
                    Toast.makeText(getContext(), R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                } else {
                    matchingGeofenceData = Global.SELECTED_GEOFENCE;

                    // The branch id is stored as text, and a non-numeric value throws
                    // NumberFormatException here.
                    int restaurantBranchId = Integer.parseInt(matchingGeofenceData.getGeofences().get(0).getRest_brId());

                    Utility.setBranchGeofence(Global.SELECTED_GEOFENCE);

                    // The global coordinates move to the area's stored point, not to the device
                    // fix.
                    Global.LATITUDE = Double.parseDouble(matchingGeofenceData.getGeofences().get(0).getLat());
                    Global.LONGITUDE = Double.parseDouble(matchingGeofenceData.getGeofences().get(0).getLng());

                    // An UpdateArea event is broadcast on every successful selection.
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("UpdateArea", "UpdateArea");
                    LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData(map)));

                    // A LOCATION event follows only outside the main flow, when the branch
                    // differs, or when no restaurant is loaded. Example: from main with BRANCH_ID
                    // 5, a chosen area of branch 5 and a loaded restaurant, only UpdateArea is
                    // sent.
                    if (!fromMain || Global.BRANCH_ID != restaurantBranchId || Global.RESTAURANT == null) {
                        Global.BRANCH_ID = Integer.parseInt(matchingGeofenceData.getGeofences().get(0).getRest_brId());

                        LinkedHashMap<String, String> locationMap = new LinkedHashMap<>();
                        locationMap.put("LOCATION", "LOCATION");
                        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData(locationMap)));
                    }

                    Analytics.changeLocation(matchingGeofenceData.getCity(), matchingGeofenceData.getGeofences().get(0).getArea_name());

                    // In the main flow the screen pops back; otherwise the hosting activity
                    // finishes with RESULT_OK.
                    if (fromMain) {
                        getActivity().onBackPressed();
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            } else {
                Toast.makeText(getContext(), R.string.select_both_city_and_area, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onResult(int requestCode, Object data) {
        // Results can arrive after the fragment is detached; they are then dropped and the HUD is
        // left as it is.
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            // The geofence response or an error message. Only geofences with at least one area are
            // kept.
            case Constant.REQUEST_RESTAURANT_GEOFENCE:
                try {
                    RestaurantGeofenceResponse response = (RestaurantGeofenceResponse) data;
                    // The status is compared as text; any other value shows the server message in
                    // the current language.
                    if (response.getResponse().getStatus().equalsIgnoreCase("200")) {
                        for (RestaurantGeofenceResponse.Data variant : response.getResponse().getData()) {
                            if (variant.getGeofences().size() > 0) {
                                geofenceData.add(variant);
                            }
                        }
                        // Appending to the shared cache lets later instances skip the network
                        // call.
                        Global.GEOFENCE_LIST.addAll(geofenceData);
                        requestLocationPermission();
                    } else {
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), Utility.getCurrentLanguageValue(response.getResponse().getMsg()), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            // A failure carries its message as a String; any other type ends in the generic error
            // toast.
            case Constant.REQUEST_FAILED:
                try {
                    progressHud.dismiss();
                    String message = (String) data;
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    progressHud.dismiss();
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void requestLocationPermission() {
        if (getActivity() == null) {
            return;
        }
        // Without fine permission the fragment either asks for fine and coarse with code 99 or,
        // when a rationale should be shown, skips location and lists the cities; with permission
        // it goes on to the provider check.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is false both on a first request and after the
            // user chose not to be asked again; in that second case the system denies at once and
            // onRequestPermissionsResult lists the cities.
            if (!getActivity().shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 99);
            } else {
                populateCities();
            }
        } else {
            checkLocationSettings();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (getContext() == null) {
            return;
        }
        if (requestCode == 99) {
            // An empty result array means the request was interrupted; it and a denied fine
            // permission both fall back to listing cities.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                populateCities();
            } else {
                // Fine permission is checked again before location settings are touched.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    checkLocationSettings();
                } else {
                    populateCities();
                }
            }
        }
    }

    /**
     * One name per entry, in the same order, which keeps spinner positions aligned with
     * geofenceData.
     */
    public final ArrayList<String> extractCityNames(ArrayList<RestaurantGeofenceResponse.Data> objectList) {
        ArrayList<String> nameList = new ArrayList<>();
        for (RestaurantGeofenceResponse.Data object : objectList) {
            nameList.add(Utility.getCurrentLanguageValue(object.getCity()));
        }
        return nameList;
    }

    /**
     * Fallback with no preselected area: lists all cities, selects the first when there is one,
     * and dismisses the HUD.
     */
    public final void populateCities() {
        cityNames.clear();
        cityNames.addAll(extractCityNames(geofenceData));
        citySpinner.setItem(cityNames);
        if (cityNames.size() > 0) {
            citySpinner.setSelection(0);
        }
        progressHud.dismiss();
    }

    public final void checkLocationSettings() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // A provider query that throws counts as disabled.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        // With both providers off, the settings client is asked about high-accuracy location, with
        // setAlwaysShow set for the dialog; the two listener objects handle the outcome.
        if (!gps_enabled && !network_enabled) {
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(500);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);

            SettingsClient mSettingsClient = LocationServices.getSettingsClient(getActivity());
            Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(builder.build());

            task.addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener(this));

            task.addOnFailureListener(getActivity(), new LocationSettingsFailureListener(this));
        } else {
            // If either provider is on, the lookup goes straight to the last known fix.
            fetchLastLocation();
        }
    }

    public final void fetchLastLocation() {
        // Both fine and coarse must be granted here; with either one missing this method does
        // nothing, so neither the spinners nor the HUD change.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // No cached fix falls through to live updates.
                    if (location != null) {
                        applyLocation(LocationChangeFragment.this, location);
                    } else {
                        requestLocationUpdates(LocationChangeFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // live updates still waiting for a first fix end with the screen
        if (locationCallback != null)
            LocationServices.getFusedLocationProviderClient(getActivity()).removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100: a success result leads to a new location lookup, anything else to the
        // plain city list.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                fetchLastLocation();
            } else {
                populateCities();
            }
        }
    }

    /**
     * Finds the first area whose polygon contains the fix, tested geodesically, and preselects its
     * city and area. Because cityNames follows geofenceData order, a city's index in geofenceData
     * is also its spinner position. Example: a fix inside the second area of the third city
     * selects city 2 and area 1.
     */
    public static void applyLocation(LocationChangeFragment fragment, Location location) {
        for (RestaurantGeofenceResponse.Data parent : fragment.geofenceData) {
            for (RestaurantGeofenceResponse.Geofences geofence : parent.getGeofences()) {
                if (PolyUtil.containsLocation(new LatLng(location.getLatitude(), location.getLongitude()), geofence.getGeoFence(), true)) {
                    fragment.locationFound = true;

                    fragment.cityNames.clear();
                    fragment.cityNames.addAll(fragment.extractCityNames(fragment.geofenceData));
                    fragment.citySpinner.setItem(fragment.cityNames);
                    fragment.citySpinner.setSelection(fragment.geofenceData.indexOf(parent));

                    // selectedCity takes the raw city value from the entry here, not the
                    // current-language name.
                    fragment.selectedCity = parent.getCity();

                    fragment.areaNames.clear();
                    fragment.areaNames.addAll(fragment.getAreaNames(fragment.selectedCity));
                    fragment.areaSpinner.setItem(fragment.areaNames);
                    fragment.areaSpinner.setSelection(parent.getGeofences().indexOf(geofence));

                    break;
                }
            }
            // Once cityNames has been filled, the outer loop stops.
            if (fragment.cityNames.size() > 0) {
                break;
            }
        }
        // When no area contained the fix and cityNames is still empty, the plain city list is
        // shown instead.
        if (fragment.cityNames.size() <= 0) {
            fragment.populateCities();
        }
        // The HUD is dismissed on every outcome.
        fragment.progressHud.dismiss();
    }

    /**
     * Asks for high-accuracy updates every 1000 ms, at most every 500 ms, batched for up to 10 s.
     */
    public static void requestLocationUpdates(LocationChangeFragment fragment) {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(fragment.getActivity());

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setMaxWaitTime(1000 * 10);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        LocationServices.getSettingsClient(fragment.getActivity()).checkLocationSettings(locationSettingsRequest);

        // Unlike fetchLastLocation, either fine or coarse permission is enough here.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The callback is kept on the fragment so that onDestroy can stop the updates; updates
            // arrive on the calling thread's Looper.
            fragment.locationCallback = new LocationUpdateCallback(fragment, fusedLocationClient);

            fusedLocationClient.requestLocationUpdates(locationRequest, fragment.locationCallback, Looper.myLooper());
        } else {
            fragment.populateCities();
        }
    }

    /**
     * Returns the area names of the first city whose current-language name equals cityName,
     * ignoring case, or an empty list when no city matches.
     */
    public final ArrayList<String> getAreaNames(String cityName) {
        ArrayList<String> nameList = new ArrayList<>();
        for (RestaurantGeofenceResponse.Data parent : geofenceData) {
            if (Utility.getCurrentLanguageValue(parent.getCity()).equalsIgnoreCase(cityName)) {
                for (RestaurantGeofenceResponse.Geofences geofence : parent.getGeofences()) {
                    nameList.add(Utility.getCurrentLanguageValue(geofence.getArea_name()));
                }
                break;
            }
        }
        return nameList;
    }
}
