/*
 * Chooses a delivery address for the checkout screen off the UI thread. It keeps the given
 * addresses that the host's selected branch can deliver to, then picks the first of them within
 * 0.2 of Global.LATITUDE/LONGITUDE, measured by Utility.distance. The branch's geofence polygons
 * decide deliverability whenever the branch has any; only when it has none is the straight
 * distance to the branch compared against its delivery radii. doInBackground also stores the
 * matching zone's delivery time, charge and minimum order in fields, and onPostExecute reads them
 * on the main thread to fill host.orderParams, or otherwise resets the host's address views.
 * Because those fields carry state between the two phases, and AsyncTask runs an instance only
 * once, each lookup needs a new task.
 */
package com.alrino.blinklibrary.api;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses;
import com.alrino.blinklibrary.models.category.RestaurantBranchGeofence;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class RestaurantBranchTask extends AsyncTask<Void, Void, AddressData> {

    /**
     * The fragment whose restaurant, branchIndex, orderParams and address views the task reads and
     * updates directly.
     */
    public final CheckoutFragment host;
    public final ArrayList<AddressData> addresses;

    /**
     * Filled by doInBackground only when an address is chosen; otherwise they keep these empty or
     * false defaults, and onPostExecute branches on deliverable alone.
     */
    public String mMaxDeliveryTime = "";
    public String mDeliveryCharges = "";
    public String mMinOrder = "";
    public boolean deliverable = false;

    public RestaurantBranchTask(CheckoutFragment host, ArrayList<AddressData> addresses) {
        this.host = host;
        this.addresses = addresses;
    }

    @Override
    public AddressData doInBackground(Void... params) {
        double restLat, restLng;

        // branchIndex must be a valid index into the branch list, and coordinates are
        // stored as strings; a non-numeric value throws NumberFormatException.
        RestaurantBranches restaurantBranches = host.restaurant.getRestaurantBranches().get(host.branchIndex);
        restLat = Double.parseDouble(restaurantBranches.getLat());
        restLng = Double.parseDouble(restaurantBranches.getLng());
        // The loops below take the first radius that exceeds the distance, so which tier applies
        // depends on the order sortByRadius returns.
        ArrayList<RestaurantBranchDeliveryRadiuses> deliveryRadiuses = Utility.sortByRadius(restaurantBranches.getRestaurantBranchDeliveryRadiuses());

        ArrayList<AddressData> deliverableAddress = new ArrayList<>();
        // Geofence mode takes precedence over radius mode; the two are never mixed for one branch.
        if (restaurantBranches.getRestaurantBranchGeofence().size() > 0) {
            for (AddressData address : addresses) {
                for (RestaurantBranchGeofence geofence : restaurantBranches.getRestaurantBranchGeofence()) {
                    LatLng addressLatLng = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLong_()));
                    // With geodesic set to true, polygon edges are treated as great-circle
                    // segments; the break keeps an address from being added twice when polygons
                    // overlap.
                    if (PolyUtil.containsLocation(addressLatLng, geofence.getGeoFence(), true)) {
                        deliverableAddress.add(address);
                        break;
                    }
                }
            }
        } else {
            for (AddressData address : addresses) {
                double distance = Utility.distance(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLong_()), restLat, restLng);
                for (RestaurantBranchDeliveryRadiuses radiuses : deliveryRadiuses) {
                    // The comparison is strict. For radii "3" and "5" and a distance of 4, "3"
                    // fails and "5" matches, so the address is added; a distance of exactly 5
                    // would not match that radius.
                    if (Float.parseFloat(radiuses.getRadius()) > distance) {
                        deliverableAddress.add(address);
                        break;
                    }
                }
            }
        }
        if (deliverableAddress.size() > 0) {
            // Sorts the list in place, so the first address within the threshold in this order
            // wins.
            Utility.sortByDistance(deliverableAddress);
            AddressData addressData = null;
            // Pick the first deliverable address close to the current location
            for (AddressData address : deliverableAddress) {
                double distance = Utility.distance(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLong_()), Global.LATITUDE, Global.LONGITUDE);
                // Addresses farther than 0.2 from the current location are skipped even if they
                // are deliverable.
                if (distance < 0.2) {
                    addressData = address;
                    break;
                }
            }

            // Deliverable addresses may exist yet none lie near the current location; returning
            // null leaves deliverable false.
            if (addressData == null) {
                return null;
            }

            // The first pass did not keep which zone matched, so the chosen address is tested
            // again to read that zone's time, charge and minimum. It passed the same test before,
            // so a zone is always found and deliverable becomes true.
            if (restaurantBranches.getRestaurantBranchGeofence().size() > 0) {
                for (RestaurantBranchGeofence geofence : restaurantBranches.getRestaurantBranchGeofence()) {
                    LatLng latLng = new LatLng(Double.parseDouble(addressData.getLat()), Double.parseDouble(addressData.getLong_()));
                    if (PolyUtil.containsLocation(latLng, geofence.getGeoFence(), true)) {
                        deliverable = true;
                        mMaxDeliveryTime = geofence.getMax_delivery_time();
                        mDeliveryCharges = geofence.getDelivery_charges();
                        mMinOrder = geofence.getMin_order();
                        break;
                    }
                }
            } else {
                // The same strict radius test as the first pass, so the first radius larger than
                // the distance supplies the values.
                double distance = Utility.distance(Double.parseDouble(addressData.getLat()), Double.parseDouble(addressData.getLong_()), restLat, restLng);
                for (RestaurantBranchDeliveryRadiuses radiuses : deliveryRadiuses) {
                    if (Float.parseFloat(radiuses.getRadius()) > distance) {
                        deliverable = true;
                        mMaxDeliveryTime = radiuses.getMaxDeliveryTime();
                        mDeliveryCharges = radiuses.getDeliveryCharges();
                        mMinOrder = radiuses.getMinOrder();
                        break;
                    }
                }
            }

            return addressData;
        }
        return null;
    }

    @Override
    public void onPostExecute(AddressData nearestAddress) {
        super.onPostExecute(nearestAddress);
        // deliverable is true only when doInBackground returned a non-null address, so
        // nearestAddress is not null here.
        if (deliverable) {
            // Joins house number and street with the splitter string, e.g. "12", splitter, "Main
            // Rd".
            String addressValue = TextUtils.concat(
                    nearestAddress.getHouseNum(),
                    host.getString(R.string.address_splitter),
                    nearestAddress.getStreet()
            ).toString();

            // A stored free-text address is preferred; without it, area, city, state and country
            // are appended, each preceded by the splitter.
            if (nearestAddress.getAddressText() != null) {
                addressValue = TextUtils.concat(
                        addressValue,
                        host.getString(R.string.address_splitter),
                        nearestAddress.getAddressText()
                ).toString();
            } else {
                addressValue = TextUtils.concat(
                        addressValue,
                        host.getString(R.string.address_splitter),
                        nearestAddress.getArea(),
                        host.getString(R.string.address_splitter),
                        nearestAddress.getCity(),
                        host.getString(R.string.address_splitter),
                        nearestAddress.getState(),
                        host.getString(R.string.address_splitter),
                        nearestAddress.getCountry()
                ).toString();
            }

            // The values are written before onAddressListDone runs, so it sees the chosen address
            // and its zone values.
            host.orderParams.put("DELIVERY_TIME", mMaxDeliveryTime);
            host.orderParams.put("DELIVERY_CHARGE", mDeliveryCharges);
            host.orderParams.put("MIN_ORDER", mMinOrder);
            host.orderParams.put("DELIVERY_ADDRESS", addressValue);
            host.orderParams.put("DELIVERY_ADDRESS_ID", nearestAddress.getId());
            host.onAddressListDone();
        } else {
            // With no deliverable nearby address, the loader is hidden and the change-address
            // button is shown instead.
            host.addressLoader.setVisibility(View.GONE);
            host.changeAddressButton.setVisibility(View.VISIBLE);
        }
    }
}
