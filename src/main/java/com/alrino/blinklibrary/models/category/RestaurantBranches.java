/*
 * Models one restaurant branch as a flat Serializable record. It holds the address and
 * coordinates, ratings and counts, delivery, pre-order and closure settings, tax and pay details,
 * and lists of nested objects such as geofences, delivery radiuses, timings, media and info
 * entries. Almost every scalar is a String, set and read through plain accessors with no parsing
 * or validation; distance is the only Double. The list getters return the stored ArrayList itself,
 * and the list setters keep the caller's list, so a change made through either reference shows up
 * in both places. toString prints a subset of the fields for debugging.
 */
package com.alrino.blinklibrary.models.category;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a branch also writes every non-null list and its elements, so each element
 * type has to be Serializable or writing the object throws NotSerializableException.
 */
public class RestaurantBranches implements Serializable {

    /**
     * Flag-like values such as isdelivery, is_dinein, isPreOrderOnly, isTemporaryClosed and
     * isAsapOnly are held as text, so callers compare strings rather than test booleans, and they
     * have to handle null as well as the expected values.
     */
    public String isdelivery;

    public String overallRating;

    public String restType;

    public String deliveryCharges;

    /**
     * tempCloseReason is stored separately from isTemporaryClosed, and nothing here clears it when
     * the flag changes.
     */
    public String tempCloseReason;

    public String is_dinein;

    public String disclaimer;

    /**
     * min_preorder_hrs and max_preorder_hrs are separate strings, and nothing here keeps them in
     * order, so a caller comparing them parses both first.
     */
    public String min_preorder_hrs;

    public String isPreOrderOnly;

    public String state;

    /**
     * lat and lng are separate strings rather than a LatLng, so code that builds a map point
     * parses each one and must cope with null or malformed text.
     */
    public String lng;

    public String reviewsCount;

    public String city;

    public String id;

    public String area;

    public String checkInCount;

    public String houseNum;

    public String max_preorder_hrs;

    public String lat;

    public String photosCount;

    public String country;

    public String sameDayPreOrder;

    public String isTemporaryClosed;

    /**
     * delivery_type, payType and stage_type are free strings, and no set of allowed values is
     * enforced in this class.
     */
    public String delivery_type;

    public String payType;

    public String stage_type;

    /**
     * Boxed Double, so it stays null until set, and unboxing a null into a double throws
     * NullPointerException; it is also left out of toString.
     */
    public Double distance;

    public String street;

    /**
     * The branch-level minorder and deliveryCharges exist alongside the minimum order and charges
     * held in each geofence and delivery-radius entry; nothing here chooses between them.
     */
    public String minorder;

    public String order_prep_time_in_min;

    /**
     * taxPercentage and tax_percentage_online are two independent strings; neither is derived from
     * the other.
     */
    public String taxPercentage;

    public String isAsapOnly;

    public String vendor_email;

    public String urlKey;

    public String tax_percentage_online;

    /**
     * popularitems is a single string, not a list.
     */
    public String popularitems;

    /**
     * Each list field stays null until its setter runs, so an absent list and an empty one are
     * different states, and callers check for null before iterating.
     */
    public ArrayList<RestaurantBranchContacts> restaurantBranchContacts;

    public ArrayList<RestaurantBranchGeofence> restaurantBranchGeofence;

    public ArrayList<RestaurantBranchDeliveryRadiuses> restaurantBranchDeliveryRadiuses;

    public ArrayList<Establishments> establishments;

    public ArrayList<Infos> infos;

    public ArrayList<Medias> medias;

    public ArrayList<Owner> owner;

    public ArrayList<Promotions> promotions;

    public ArrayList<RestaurantBranchTimings> restaurantBranchTimings;

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getIsdelivery ()
    {
        return isdelivery;
    }

    public String getOverallRating ()
    {
        return overallRating;
    }

    public String getRestType ()
    {
        return restType;
    }

    public String getDeliveryCharges ()
    {
        return deliveryCharges;
    }

    public String getTempCloseReason ()
    {
        return tempCloseReason;
    }

    public String getIs_dinein ()
    {
        return is_dinein;
    }

    public String getDisclaimer ()
    {
        return disclaimer;
    }

    public String getMin_preorder_hrs ()
    {
        return min_preorder_hrs;
    }

    public String getIsPreOrderOnly ()
    {
        return isPreOrderOnly;
    }

    public String getState ()
    {
        return state;
    }

    public String getLng ()
    {
        return lng;
    }

    public String getReviewsCount ()
    {
        return reviewsCount;
    }

    public String getCity ()
    {
        return city;
    }

    public String getId ()
    {
        return id;
    }

    public String getArea ()
    {
        return area;
    }

    public String getCheckInCount ()
    {
        return checkInCount;
    }

    public String getHouseNum ()
    {
        return houseNum;
    }

    public String getMax_preorder_hrs ()
    {
        return max_preorder_hrs;
    }

    public String getLat ()
    {
        return lat;
    }

    public String getPhotosCount ()
    {
        return photosCount;
    }

    public String getCountry ()
    {
        return country;
    }

    public String getSameDayPreOrder ()
    {
        return sameDayPreOrder;
    }

    public String getIsTemporaryClosed ()
    {
        return isTemporaryClosed;
    }

    public String getDelivery_type ()
    {
        return delivery_type;
    }

    public String getPayType ()
    {
        return payType;
    }

    public String getStage_type ()
    {
        return stage_type;
    }

    public String getStreet ()
    {
        return street;
    }

    public String getMinorder ()
    {
        return minorder;
    }

    public String getOrder_prep_time_in_min ()
    {
        return order_prep_time_in_min;
    }

    public String getTaxPercentage ()
    {
        return taxPercentage;
    }

    public String getIsAsapOnly ()
    {
        return isAsapOnly;
    }

    public String getVendor_email ()
    {
        return vendor_email;
    }

    public String getUrlKey ()
    {
        return urlKey;
    }

    public String getTax_percentage_online ()
    {
        return tax_percentage_online;
    }

    public String getPopularitems ()
    {
        return popularitems;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * branch directly; the other list getters below behave the same way.
     */
    public ArrayList<RestaurantBranchContacts> getRestaurantBranchContacts ()
    {
        return restaurantBranchContacts;
    }

    public ArrayList<RestaurantBranchGeofence> getRestaurantBranchGeofence ()
    {
        return restaurantBranchGeofence;
    }

    public ArrayList<RestaurantBranchDeliveryRadiuses> getRestaurantBranchDeliveryRadiuses ()
    {
        return restaurantBranchDeliveryRadiuses;
    }

    public ArrayList<Establishments> getEstablishments()
    {
        return establishments;
    }

    public ArrayList<Infos> getInfos ()
    {
        return infos;
    }

    public ArrayList<Medias> getMedias ()
    {
        return medias;
    }

    public ArrayList<Owner> getOwner ()
    {
        return owner;
    }

    public ArrayList<Promotions> getPromotions ()
    {
        return promotions;
    }

    public ArrayList<RestaurantBranchTimings> getRestaurantBranchTimings ()
    {
        return restaurantBranchTimings;
    }

    public void setIsdelivery (String isdelivery)
    {
        this.isdelivery = isdelivery;
    }

    public void setOverallRating (String overallRating)
    {
        this.overallRating = overallRating;
    }

    public void setRestType (String restType)
    {
        this.restType = restType;
    }

    public void setDeliveryCharges (String deliveryCharges)
    {
        this.deliveryCharges = deliveryCharges;
    }

    public void setTempCloseReason (String tempCloseReason)
    {
        this.tempCloseReason = tempCloseReason;
    }

    public void setIs_dinein (String is_dinein)
    {
        this.is_dinein = is_dinein;
    }

    public void setDisclaimer (String disclaimer)
    {
        this.disclaimer = disclaimer;
    }

    public void setMin_preorder_hrs (String min_preorder_hrs)
    {
        this.min_preorder_hrs = min_preorder_hrs;
    }

    public void setIsPreOrderOnly (String isPreOrderOnly)
    {
        this.isPreOrderOnly = isPreOrderOnly;
    }

    public void setState (String state)
    {
        this.state = state;
    }

    public void setLng (String lng)
    {
        this.lng = lng;
    }

    public void setReviewsCount (String reviewsCount)
    {
        this.reviewsCount = reviewsCount;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setArea (String area)
    {
        this.area = area;
    }

    public void setCheckInCount (String checkInCount)
    {
        this.checkInCount = checkInCount;
    }

    public void setHouseNum (String houseNum)
    {
        this.houseNum = houseNum;
    }

    public void setMax_preorder_hrs (String max_preorder_hrs)
    {
        this.max_preorder_hrs = max_preorder_hrs;
    }

    public void setLat (String lat)
    {
        this.lat = lat;
    }

    public void setPhotosCount (String photosCount)
    {
        this.photosCount = photosCount;
    }

    public void setCountry (String country)
    {
        this.country = country;
    }

    public void setSameDayPreOrder (String sameDayPreOrder)
    {
        this.sameDayPreOrder = sameDayPreOrder;
    }

    public void setIsTemporaryClosed (String isTemporaryClosed)
    {
        this.isTemporaryClosed = isTemporaryClosed;
    }

    public void setDelivery_type (String delivery_type)
    {
        this.delivery_type = delivery_type;
    }

    public void setPayType (String payType)
    {
        this.payType = payType;
    }

    public void setStage_type (String stage_type)
    {
        this.stage_type = stage_type;
    }

    public void setStreet (String street)
    {
        this.street = street;
    }

    public void setMinorder (String minorder)
    {
        this.minorder = minorder;
    }

    public void setOrder_prep_time_in_min (String order_prep_time_in_min)
    {
        this.order_prep_time_in_min = order_prep_time_in_min;
    }

    public void setTaxPercentage (String taxPercentage)
    {
        this.taxPercentage = taxPercentage;
    }

    public void setIsAsapOnly (String isAsapOnly)
    {
        this.isAsapOnly = isAsapOnly;
    }

    public void setVendor_email (String vendor_email)
    {
        this.vendor_email = vendor_email;
    }

    public void setUrlKey (String urlKey)
    {
        this.urlKey = urlKey;
    }

    public void setTax_percentage_online (String tax_percentage_online)
    {
        this.tax_percentage_online = tax_percentage_online;
    }

    public void setPopularitems (String popularitems)
    {
        this.popularitems = popularitems;
    }

    /**
     * Keeps the passed list by reference, so later changes the caller makes to that list show
     * through this branch; the other list setters do the same.
     */
    public void setRestaurantBranchContacts (ArrayList<RestaurantBranchContacts> restaurantBranchContacts)
    {
        this.restaurantBranchContacts = restaurantBranchContacts;
    }

    public void setRestaurantBranchGeofence (ArrayList<RestaurantBranchGeofence> restaurantBranchGeofence)
    {
        this.restaurantBranchGeofence = restaurantBranchGeofence;
    }

    public void setRestaurantBranchDeliveryRadiuses (ArrayList<RestaurantBranchDeliveryRadiuses> restaurantBranchDeliveryRadiuses)
    {
        this.restaurantBranchDeliveryRadiuses = restaurantBranchDeliveryRadiuses;
    }

    public void setEstablishments(ArrayList<Establishments> establishments)
    {
        this.establishments = establishments;
    }

    public void setInfos (ArrayList<Infos> infos)
    {
        this.infos = infos;
    }

    public void setMedias (ArrayList<Medias> medias)
    {
        this.medias = medias;
    }

    public void setOwner (ArrayList<Owner> owner)
    {
        this.owner = owner;
    }

    public void setPromotions (ArrayList<Promotions> promotions)
    {
        this.promotions = promotions;
    }

    public void setRestaurantBranchTimings (ArrayList<RestaurantBranchTimings> restaurantBranchTimings)
    {
        this.restaurantBranchTimings = restaurantBranchTimings;
    }

    @Override
    public String toString()
    {
        // Only a subset of fields is printed: distance, the pre-order, closure, tax and
        // delivery-type fields, the geofences, the delivery radiuses and the promotions are among
        // those left out. Each list that is printed goes through ArrayList.toString, which calls
        // each element's own toString.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [isdelivery = ").append(isdelivery).append(", street = ").append(street).append(", deliveryCharges = ").append(deliveryCharges).append(", state = ").append(state).append(", lng = ").append(lng).append(", reviewsCount = ").append(reviewsCount).append(", city = ").append(city).append(", id = ").append(id).append(", restaurantBranchContacts = ").append(restaurantBranchContacts).append(", area = ").append(area).append(", infos = ").append(infos).append(", houseNum = ").append(houseNum).append(", minorder = ").append(minorder).append(", lat = ").append(lat).append(", photosCount = ").append(photosCount).append(", establishments = ").append(establishments).append(", country = ").append(country).append(", popularitems = ").append(popularitems).append(", restaurantBranchTimings = ").append(restaurantBranchTimings).append(", restType = ").append(restType).append(", checkInCount = ").append(checkInCount).append(", medias = ").append(medias).append(", owner = ").append(owner).append(", payType = ").append(payType).append(", overallRating = "), overallRating, "]");
    }
}
