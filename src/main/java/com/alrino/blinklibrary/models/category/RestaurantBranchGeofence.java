/*
 * Holds one delivery area of a branch: its charges, minimum order, maximum delivery time, area
 * name and branch id, plus the area boundary stored as a single string. The boundary is kept raw
 * in geoFence. It is turned into a list of map LatLng points only on request, through
 * Utility.getGoeFenceList. Callers choose between that parsed list and the original text.
 */
package com.alrino.blinklibrary.models.category;

import com.google.android.gms.maps.model.LatLng;
import com.alrino.blinklibrary.api.StringBuilderUtil;
import com.alrino.blinklibrary.utilities.Utility;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantBranchGeofence implements Serializable  {
    public String delivery_charges;

    public String id;

    public String geofence_id;

    /**
     * Raw boundary text; setGeoFence writes it, and both getGeoFence and getGeoFenceString read
     * it.
     */
    public String geoFence;

    public String min_order;

    public String area_name;

    public String rest_brId;

    public String max_delivery_time;

    public String getDelivery_charges ()
    {
        return delivery_charges;
    }

    public String getId ()
    {
        return id;
    }

    public String getGeofence_id ()
    {
        return geofence_id;
    }

    /**
     * Calls Utility.getGoeFenceList with the current string each time, so nothing is cached and a
     * later setGeoFence changes what the next call returns; this getter returns a point list while
     * the setter takes a String.
     */
    public ArrayList<LatLng> getGeoFence() {
        return Utility.getGoeFenceList(geoFence);
    }

    public String getGeoFenceString() {
        return geoFence;
    }

    public String getMin_order ()
    {
        return min_order;
    }

    public String getArea_name ()
    {
        return area_name;
    }

    public String getRest_brId ()
    {
        return rest_brId;
    }

    public String getMax_delivery_time ()
    {
        return max_delivery_time;
    }

    public void setDelivery_charges (String delivery_charges)
    {
        this.delivery_charges = delivery_charges;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setGeofence_id (String geofence_id)
    {
        this.geofence_id = geofence_id;
    }

    public void setGeoFence (String geoFence)
    {
        this.geoFence = geoFence;
    }

    public void setMin_order (String min_order)
    {
        this.min_order = min_order;
    }

    public void setArea_name (String area_name)
    {
        this.area_name = area_name;
    }

    public void setRest_brId (String rest_brId)
    {
        this.rest_brId = rest_brId;
    }

    public void setMax_delivery_time (String max_delivery_time)
    {
        this.max_delivery_time = max_delivery_time;
    }

    @Override
    public String toString()
    {
        // All eight fields appear here, with the boundary shown as its raw string rather than as
        // parsed points.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [delivery_charges = ").append(delivery_charges).append(", id = ").append(id).append(", geofence_id = ").append(geofence_id).append(", geoFence = ").append(geoFence).append(", min_order = ").append(min_order).append(", area_name = ").append(area_name).append(", rest_brId = ").append(rest_brId).append(", max_delivery_time = "), max_delivery_time, "]");
    }
}
