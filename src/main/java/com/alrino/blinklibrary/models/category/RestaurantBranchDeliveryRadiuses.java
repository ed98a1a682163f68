/*
 * Describes one delivery band of a branch: an id, a radius, and the charges, minimum order,
 * maximum delivery time and excluded geofence that go with it. Every value is kept as a String,
 * including the numeric-looking ones. Any comparison or arithmetic therefore needs the caller to
 * parse the value first and to handle null or non-numeric text.
 */
package com.alrino.blinklibrary.models.category;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;

public class RestaurantBranchDeliveryRadiuses implements Serializable {
    public String deliveryCharges;

    public String excluded_geofence;

    public String id;

    public String maxDeliveryTime;

    public String minOrder;

    public String radius;

    public String getDeliveryCharges ()
    {
        return deliveryCharges;
    }

    public String getExcluded_geofence ()
    {
        return excluded_geofence;
    }

    public String getId ()
    {
        return id;
    }

    public String getMaxDeliveryTime ()
    {
        return maxDeliveryTime;
    }

    public String getMinOrder ()
    {
        return minOrder;
    }

    public String getRadius ()
    {
        return radius;
    }

    public void setDeliveryCharges (String deliveryCharges)
    {
        this.deliveryCharges = deliveryCharges;
    }

    public void setExcluded_geofence (String excluded_geofence)
    {
        this.excluded_geofence = excluded_geofence;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setMaxDeliveryTime (String maxDeliveryTime)
    {
        this.maxDeliveryTime = maxDeliveryTime;
    }

    public void setMinOrder (String minOrder)
    {
        this.minOrder = minOrder;
    }

    public void setRadius (String radius)
    {
        this.radius = radius;
    }

    @Override
    public String toString()
    {
        // excluded_geofence is the only field not written into this text; radius and the closing
        // bracket are appended through StringBuilderUtil.appendTwo.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", maxDeliveryTime = ").append(maxDeliveryTime).append(", minOrder = ").append(minOrder).append(", deliveryCharges = ").append(deliveryCharges).append(", radius = "), radius, "]");
    }
}
