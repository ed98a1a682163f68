package com.alrino.blinklibrary.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.address.AddressData;
import com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses;
import com.alrino.blinklibrary.models.category.RestaurantBranchGeofence;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.utilities.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The saved addresses. A long press asks to delete the row; in select mode a tap writes the
 * address and the branch's delivery terms for it into the order map (DELIVERY_*) and reports it.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public interface AddressAdapterCallback {
        void onAddressSelected(int position);
        void showDeleteConfirm(int position);
    }

    public ArrayList<AddressData> addressList;
    public boolean isSelectMode;
    public HashMap<String, String> orderParams;
    /**
     * The branch the order goes to; set in select mode only.
     */
    public RestaurantBranches branch;
    public AddressAdapterCallback callback;

    public AddressAdapter(ArrayList<AddressData> addresses, boolean isSelectMode, HashMap<String, String> orderParams) {
        // The list is copied, so rows removed from the adapter stay in the caller's list.
        this.addressList = new ArrayList<>(addresses);
        this.isSelectMode = isSelectMode;
        this.orderParams = orderParams;
    }

    /**
     * Copies the list, so rows removed from the adapter stay in the caller's list.
     */
    public void setAddresses(ArrayList<AddressData> addresses) {
        addressList = new ArrayList<>(addresses);
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        holder.addressText.setText(addressValue(holder.itemView.getContext(), addressList.get(position)));
        // The position is read at click time, because the row may have moved since it was bound.
        holder.itemView.setOnClickListener(v -> select(v.getContext(), holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            // Works in either mode, so the callback must be set before rows can be long-pressed.
            callback.showDeleteConfirm(holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public void select(Context context, int position) {
        // Outside select mode a tap does nothing, and the order map is left alone.
        if (!isSelectMode) return;
        AddressData address = addressList.get(position);
        String[] terms = deliveryTerms(address);
        if (terms == null) {
            Toast.makeText(context, R.string.we_do_not_deliver_to_this_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // The terms array is always time, charge, then minimum order, in the order deliveryTerms
        // builds it.
        orderParams.put("DELIVERY_TIME", terms[0]);
        orderParams.put("DELIVERY_CHARGE", terms[1]);
        orderParams.put("MIN_ORDER", terms[2]);
        orderParams.put("DELIVERY_ADDRESS", addressValue(context, address));
        // These keys overwrite any earlier choice, so after a successful tap the map holds only
        // the last address.
        orderParams.put("DELIVERY_ADDRESS_ID", address.getId());
        orderParams.put("DELIVERY_ADDRESS_LAT", address.getLat());
        orderParams.put("DELIVERY_ADDRESS_LNG", address.getLong_());
        callback.onAddressSelected(position);
    }

    /**
     * Delivery time, charge and minimum order of the branch zone holding the address, or null when
     * the branch does not deliver there: its geofences decide when it has any, else its radii.
     */
    public String[] deliveryTerms(AddressData address) {
        // Latitude and longitude are stored as text; a null or malformed value throws here.
        LatLng point = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLong_()));
        // If the branch has any geofence, radii are never used, even when the point lies outside
        // every fence.
        if (branch.getRestaurantBranchGeofence().size() > 0) {
            for (RestaurantBranchGeofence geofence : branch.getRestaurantBranchGeofence()) {
                // The first fence in list order that holds the point wins; edges are treated as
                // geodesic lines.
                if (PolyUtil.containsLocation(point, geofence.getGeoFence(), true))
                    return new String[]{geofence.getMax_delivery_time(), geofence.getDelivery_charges(), geofence.getMin_order()};
            }
            return null;
        }
        double distance = Utility.distance(point.latitude, point.longitude, Double.parseDouble(branch.getLat()), Double.parseDouble(branch.getLng()));
        // Zones are tried in the order sortByRadius returns, and the first whose radius exceeds
        // the distance wins. A point exactly on the radius falls outside it.
        for (RestaurantBranchDeliveryRadiuses radius : Utility.sortByRadius(branch.getRestaurantBranchDeliveryRadiuses())) {
            if (Float.parseFloat(radius.getRadius()) > distance)
                return new String[]{radius.getMaxDeliveryTime(), radius.getDeliveryCharges(), radius.getMinOrder()};
        }
        return null;
    }

    /**
     * House, street, then the address text or else area, city, state and country, joined with the
     * address splitter as checkout stores them.
     */
    public static String addressValue(Context context, AddressData address) {
        String splitter = context.getString(R.string.address_splitter);
        // Any non-null address text replaces area, city, state and country.
        String place = address.getAddressText() != null ? address.getAddressText()
                : TextUtils.join(splitter, new String[]{address.getArea(), address.getCity(), address.getState(), address.getCountry()});
        // For house 12, street Main and text Marina with a comma-and-space splitter, this gives
        // "12, Main, Marina".
        return address.getHouseNum() + splitter + address.getStreet() + splitter + place;
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.text_address);
        }
    }
}
