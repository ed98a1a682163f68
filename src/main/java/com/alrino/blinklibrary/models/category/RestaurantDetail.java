/*
 * Holds a restaurant record and the branch, cuisine, timing, media, delivery-radius and promotion
 * records nested under it, as Serializable data objects whose only behaviour is accessors and
 * string formatting. RestaurantDetail owns lists of Cuisines and RestaurantBranches, and each
 * RestaurantBranches owns its own lists of geofences, delivery radiuses, timings, medias and
 * promotions, so the data sits two list levels below the top object. Fields are public and paired
 * with getters and setters that read and write the same field, so direct access and accessor calls
 * share one state. Apart from the boolean isGeoFenceFetch and the Double distance on branches,
 * every scalar field is a String and is left for callers to parse.
 */
package com.alrino.blinklibrary.models.category;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a whole RestaurantDetail succeeds only if every object reachable through
 * its lists is also Serializable, which is why each nested type implements it; adding a list of
 * some type that does not would make writing the object throw NotSerializableException. This class
 * has no toString override, so printing one gives only the default class name and hash, unlike the
 * nested types that build ClassPojo strings.
 */
public class RestaurantDetail implements Serializable {
    /**
     * Held as text, and null until something sets it, so any arithmetic on it needs a parse step
     * that can meet null or non-numeric input.
     */
    public String avgPrice;

    /**
     * No initializer, so this list is null until assigned; code that loops over it must check for
     * null first.
     */
    public ArrayList<Cuisines> cuisines;

    /**
     * Stored separately from the price fields; nothing here joins the symbol to avgPrice when
     * producing display text.
     */
    public String currency_symbol;

    /**
     * A String here, while RestaurantBranches.distance is a Double; the two are separate fields
     * and no code in this class copies one into the other.
     */
    public String distance;

    /**
     * The restaurant id; each branch keeps its own id in RestaurantBranches.id, and this class
     * does not relate the two.
     */
    public String id;

    /**
     * logoUrl and thumbLogoUrl are independent strings; neither is derived from the other, so both
     * must be set for both to be present.
     */
    public String logoUrl;

    public String loyalty_status;

    public String name;

    /**
     * If two priorities are compared as strings rather than parsed numbers, the order is
     * lexicographic, e.g. "10" sorts before "9".
     */
    public String priority;

    /**
     * promo_accepting and wallet_accepting are flag-like values stored as text; comparing with a
     * constant written first, as constant.equals(field), avoids a NullPointerException when the
     * field was never set.
     */
    public String promo_accepting;

    /**
     * Like cuisines, null until assigned; an empty list and a missing list are different states
     * that callers may need to handle separately.
     */
    public ArrayList<RestaurantBranches> restaurantBranches;

    public String status;

    public String thumbLogoUrl;

    /**
     * The restaurant-level urlKey; branches carry their own urlKey field that is set
     * independently.
     */
    public String urlKey;

    public String wallet_accepting;

    /**
     * tags is a single String rather than a list, so any splitting into separate tags happens
     * outside this class.
     */
    public String tags;
    /**
     * tax and loyalty_percentage stay as unparsed text, the same as the other numeric-looking
     * values on this object.
     */
    public String tax;
    public String loyalty_percentage;

    public String getLoyalty_percentage() {
        return loyalty_percentage;
    }

    public void setLoyalty_percentage(String loyalty_percentage) {
        this.loyalty_percentage = loyalty_percentage;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the returned list changes this object.
     */
    public ArrayList<Cuisines> getCuisines() {
        return cuisines;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list are
     * visible here as well.
     */
    public void setCuisines(ArrayList<Cuisines> cuisines) {
        this.cuisines = cuisines;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLoyalty_status() {
        return loyalty_status;
    }

    public void setLoyalty_status(String loyalty_status) {
        this.loyalty_status = loyalty_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPromo_accepting() {
        return promo_accepting;
    }

    public void setPromo_accepting(String promo_accepting) {
        this.promo_accepting = promo_accepting;
    }

    /**
     * Same live-reference behaviour as getCuisines: the caller receives the very list this object
     * holds, or null if it was never set.
     */
    public ArrayList<RestaurantBranches> getRestaurantBranches() {
        return restaurantBranches;
    }

    /**
     * Takes the list as given, with no null check and no copy, so a null argument clears the
     * branches.
     */
    public void setRestaurantBranches(ArrayList<RestaurantBranches> restaurantBranches) {
        this.restaurantBranches = restaurantBranches;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumbLogoUrl() {
        return thumbLogoUrl;
    }

    public void setThumbLogoUrl(String thumbLogoUrl) {
        this.thumbLogoUrl = thumbLogoUrl;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public String getWallet_accepting() {
        return wallet_accepting;
    }

    public void setWallet_accepting(String wallet_accepting) {
        this.wallet_accepting = wallet_accepting;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }


    /**
     * Static nested class, so an instance holds no hidden reference to an enclosing
     * RestaurantDetail and can be created, stored and serialized on its own; in this model it is
     * reached through RestaurantBranches.promotions. Its restId and rest_brId are plain strings
     * that are never checked against the branch or restaurant that holds the promotion.
     */
    public static class Promotions implements Serializable {
        public String creationDate;

        public String deactivate_sections;

        public String desc;

        public String em_share;

        /**
         * startTime and endTime are raw text; this class neither parses them nor checks that the
         * start comes before the end.
         */
        public String endTime;

        public String excluded_branchId_extra;

        /**
         * A list of branch ids held in a single String, so turning it into separate ids is the
         * caller's job; excluded_branchId_extra is another independent String.
         */
        public String excluded_branchIds;

        public String id;

        public String imgUrl;

        public String modifiedDate;

        /**
         * Kept as text, so a value such as "15" must be parsed before any discount can be worked
         * out from it.
         */
        public String percent_off;

        public String platformNames;

        public String priority;

        public String promo_type;

        public String restId;

        public String rest_brId;

        public String restaurant_share;

        public String sectionIds;

        public String startTime;

        public String status;

        public String title;

        public String tp_share;

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getDeactivate_sections() {
            return deactivate_sections;
        }

        public void setDeactivate_sections(String deactivate_sections) {
            this.deactivate_sections = deactivate_sections;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEm_share() {
            return em_share;
        }

        public void setEm_share(String em_share) {
            this.em_share = em_share;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getExcluded_branchId_extra() {
            return excluded_branchId_extra;
        }

        public void setExcluded_branchId_extra(String excluded_branchId_extra) {
            this.excluded_branchId_extra = excluded_branchId_extra;
        }

        public String getExcluded_branchIds() {
            return excluded_branchIds;
        }

        public void setExcluded_branchIds(String excluded_branchIds) {
            this.excluded_branchIds = excluded_branchIds;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getPercent_off() {
            return percent_off;
        }

        public void setPercent_off(String percent_off) {
            this.percent_off = percent_off;
        }

        public String getPlatformNames() {
            return platformNames;
        }

        public void setPlatformNames(String platformNames) {
            this.platformNames = platformNames;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getPromo_type() {
            return promo_type;
        }

        public void setPromo_type(String promo_type) {
            this.promo_type = promo_type;
        }

        public String getRestId() {
            return restId;
        }

        public void setRestId(String restId) {
            this.restId = restId;
        }

        public String getRest_brId() {
            return rest_brId;
        }

        public void setRest_brId(String rest_brId) {
            this.rest_brId = rest_brId;
        }

        public String getRestaurant_share() {
            return restaurant_share;
        }

        public void setRestaurant_share(String restaurant_share) {
            this.restaurant_share = restaurant_share;
        }

        public String getSectionIds() {
            return sectionIds;
        }

        public void setSectionIds(String sectionIds) {
            this.sectionIds = sectionIds;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTp_share() {
            return tp_share;
        }

        public void setTp_share(String tp_share) {
            this.tp_share = tp_share;
        }

        /**
         * Starts with the label "ClassPojo [", which every nested toString here shares, so log
         * lines are told apart by their field names rather than by a class name. Each field is
         * appended as "name = value" in an order that differs from the declaration order;
         * StringBuilder.append writes an unset field as the text null. The builder, which ends
         * with ", tp_share = ", is then passed to StringBuilderUtil.appendTwo together with
         * tp_share and the closing bracket, and whatever that call returns is the result.
         */
        @Override
        public String toString() {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [rest_brId = ").append(rest_brId).append(", restId = ").append(restId).append(", deactivate_sections = ").append(deactivate_sections).append(", excluded_branchId_extra = ").append(excluded_branchId_extra).append(", title = ").append(title).append(", creationDate = ").append(creationDate).append(", priority = ").append(priority).append(", platformNames = ").append(platformNames).append(", restaurant_share = ").append(restaurant_share).append(", excluded_branchIds = ").append(excluded_branchIds).append(", imgUrl = ").append(imgUrl).append(", sectionIds = ").append(sectionIds).append(", promo_type = ").append(promo_type).append(", em_share = ").append(em_share).append(", modifiedDate = ").append(modifiedDate).append(", startTime = ").append(startTime).append(", percent_off = ").append(percent_off).append(", id = ").append(id).append(", endTime = ").append(endTime).append(", status = ").append(status).append(", desc = ").append(desc).append(", tp_share = "), tp_share, "]");
        }
    }


    /**
     * One image entry for a branch, holding a type string, a full image URL and a thumbnail URL
     * that are set independently of each other.
     */
    public static class Medias implements Serializable {
        public String media_type;

        public String imageurl;

        public String thumburl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getThumburl() {
            return thumburl;
        }

        public void setThumburl(String thumburl) {
            this.thumburl = thumburl;
        }

        /**
         * Builds the pairs in declaration order. For example, with media_type "photo", imageurl
         * "a.jpg" and thumburl unset, the builder holds "ClassPojo [media_type = photo, imageurl =
         * a.jpg, thumburl = " before appendTwo receives the null thumburl and "]".
         */
        @Override
        public String toString() {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [media_type = ").append(media_type).append(", imageurl = ").append(imageurl).append(", thumburl = "), thumburl, "]");
        }
    }

    /**
     * One delivery tier of a branch; a branch keeps a list of them. All four values are strings,
     * and nothing here sorts the list or keeps radius values unique, so choosing an entry by
     * distance needs the caller to parse and compare radius values itself.
     */
    public static class RestaurantBranchDeliveryRadiuses implements Serializable {
        public String delivery_charges;

        public String min_order;

        public String radius;

        public String max_delivery_time;

        public String getDelivery_charges() {
            return delivery_charges;
        }

        public void setDelivery_charges(String delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public String getMax_delivery_time() {
            return max_delivery_time;
        }

        public void setMax_delivery_time(String max_delivery_time) {
            this.max_delivery_time = max_delivery_time;
        }

        public String getMin_order() {
            return min_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        /**
         * Appends delivery_charges, min_order and radius in turn, then hands max_delivery_time and
         * the closing bracket to appendTwo.
         */
        @Override
        public String toString() {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [delivery_charges = ").append(delivery_charges).append(", min_order = ").append(min_order).append(", radius = ").append(radius).append(", max_delivery_time = "), max_delivery_time, "]");
        }
    }

    /**
     * Holds only a name. With no toString override, printing a list of these shows the default
     * class-name-and-hash form for each element.
     */
    public static class Cuisines implements Serializable {
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * The largest record: besides its scalar fields it owns five lists, and field declarations are
     * mixed in with accessors through the class body. Unlike the other fields, isGeoFenceFetch
     * starts with a value and distance is a boxed Double.
     */
    public static class RestaurantBranches implements Serializable {
        public String area;

        public String deliveryCharges;

        public String isPreOrderOnly;

        public String isTemporaryClosed;

        public String tempCloseReason;

        /**
         * Null until set, like every list in this model; a geofence list that was never set and
         * one that was set to empty are different states.
         */
        public ArrayList<RestaurantBranchGeofence> restaurantBranchGeofence;

        public String payType;

        public String sameDayPreOrder;

        public ArrayList<RestaurantBranchDeliveryRadiuses> restaurantBranchDeliveryRadiuses;

        public String street;

        public String id;

        /**
         * The only field with an initializer; because it is a primitive, it is false rather than
         * null on a new object. The field and the getter share the name isGeoFenceFetch, which
         * Java allows because fields and methods have separate namespaces. JavaBeans introspection
         * of isGeoFenceFetch() and setGeoFenceFetch derives the property name geoFenceFetch, so a
         * tool that maps fields and one that maps bean properties use different keys for this
         * value.
         */
        public boolean isGeoFenceFetch = false;

        public boolean isGeoFenceFetch() {
            return isGeoFenceFetch;
        }

        /**
         * No "this." is needed here because the parameter name differs from the field name.
         */
        public void setGeoFenceFetch(boolean geoFenceFetch) {
            isGeoFenceFetch = geoFenceFetch;
        }

        /**
         * lat and lng are Strings, so anything placed on a map needs Double parsing, which throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        public String lat;

        public String disclaimer;

        public String getDisclaimer() {
            return disclaimer;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public String overallRating;

        public String lng;

        public String stage_type;

        /**
         * A percentage kept as text, separate from RestaurantDetail.tax; this class does not
         * reconcile the branch value with the restaurant value.
         */
        public String taxPercentage;

        public String minorder;

        /**
         * Like isPreOrderOnly, isTemporaryClosed and isAsapOnly, a yes/no-style value typed as
         * String; this class does not define which text means yes.
         */
        public String isdelivery;

        public String urlKey;

        public ArrayList<RestaurantBranchTimings> restaurantBranchTimings;

        public ArrayList<Medias> medias;

        public ArrayList<Promotions> promotions;

        public String isAsapOnly;

        /**
         * max_preorder_hrs and min_preorder_hrs are independent strings; nothing here checks that
         * the minimum is at most the maximum.
         */
        public String max_preorder_hrs;

        public String houseNum;

        public String min_preorder_hrs;

        public String is_dinein;

        public String delivery_type;

        public String order_prep_time_in_min;
        /**
         * Boxed and null until set, so unboxing it, as in double d = branch.getDistance(), throws
         * NullPointerException on a branch whose distance was never filled in.
         */
        public Double distance;

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        public String getOrder_prep_time_in_min() {
            return order_prep_time_in_min;
        }

        public void setOrder_prep_time_in_min(String order_prep_time_in_min) {
            this.order_prep_time_in_min = order_prep_time_in_min;
        }

        public String getSameDayPreOrder() {
            return sameDayPreOrder;
        }

        public void setSameDayPreOrder(String sameDayPreOrder) {
            this.sameDayPreOrder = sameDayPreOrder;
        }

        public String getIs_dinein() {
            return is_dinein;
        }

        public void setIs_dinein(String is_dinein) {
            this.is_dinein = is_dinein;
        }

        public String getDeliveryCharges() {
            return deliveryCharges;
        }

        public void setDeliveryCharges(String deliveryCharges) {
            this.deliveryCharges = deliveryCharges;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getIsPreOrderOnly() {
            return isPreOrderOnly;
        }

        public void setIsPreOrderOnly(String isPreOrderOnly) {
            this.isPreOrderOnly = isPreOrderOnly;
        }

        public String getIsTemporaryClosed() {
            return isTemporaryClosed;
        }

        public void setIsTemporaryClosed(String isTemporaryClosed) {
            this.isTemporaryClosed = isTemporaryClosed;
        }

        public String getTempCloseReason() {
            return tempCloseReason;
        }

        public void setTempCloseReason(String tempCloseReason) {
            this.tempCloseReason = tempCloseReason;
        }

        public ArrayList<RestaurantBranchGeofence> getRestaurantBranchGeofence() {
            return restaurantBranchGeofence;
        }

        public void setRestaurantBranchGeofence(ArrayList<RestaurantBranchGeofence> restaurantBranchGeofence) {
            this.restaurantBranchGeofence = restaurantBranchGeofence;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public ArrayList<RestaurantBranchDeliveryRadiuses> getRestaurantBranchDeliveryRadiuses() {
            return restaurantBranchDeliveryRadiuses;
        }

        public void setRestaurantBranchDeliveryRadiuses(ArrayList<RestaurantBranchDeliveryRadiuses> restaurantBranchDeliveryRadiuses) {
            this.restaurantBranchDeliveryRadiuses = restaurantBranchDeliveryRadiuses;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getOverallRating() {
            return overallRating;
        }

        public void setOverallRating(String overallRating) {
            this.overallRating = overallRating;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getStage_type() {
            return stage_type;
        }

        public void setStage_type(String stage_type) {
            this.stage_type = stage_type;
        }

        public String getTaxPercentage() {
            return taxPercentage;
        }

        public void setTaxPercentage(String taxPercentage) {
            this.taxPercentage = taxPercentage;
        }

        public String getMinorder() {
            return minorder;
        }

        public void setMinorder(String minorder) {
            this.minorder = minorder;
        }

        public String getIsdelivery() {
            return isdelivery;
        }

        public void setIsdelivery(String isdelivery) {
            this.isdelivery = isdelivery;
        }

        public String getUrlKey() {
            return urlKey;
        }

        public void setUrlKey(String urlKey) {
            this.urlKey = urlKey;
        }

        public ArrayList<RestaurantBranchTimings> getRestaurantBranchTimings() {
            return restaurantBranchTimings;
        }

        public void setRestaurantBranchTimings(ArrayList<RestaurantBranchTimings> restaurantBranchTimings) {
            this.restaurantBranchTimings = restaurantBranchTimings;
        }

        public ArrayList<Medias> getMedias() {
            return medias;
        }

        public void setMedias(ArrayList<Medias> medias) {
            this.medias = medias;
        }

        public ArrayList<Promotions> getPromotions() {
            return promotions;
        }

        public void setPromotions(ArrayList<Promotions> promotions) {
            this.promotions = promotions;
        }

        public String getIsAsapOnly() {
            return isAsapOnly;
        }

        public void setIsAsapOnly(String isAsapOnly) {
            this.isAsapOnly = isAsapOnly;
        }

        public String getMax_preorder_hrs() {
            return max_preorder_hrs;
        }

        public void setMax_preorder_hrs(String max_preorder_hrs) {
            this.max_preorder_hrs = max_preorder_hrs;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public String getMin_preorder_hrs() {
            return min_preorder_hrs;
        }

        public void setMin_preorder_hrs(String min_preorder_hrs) {
            this.min_preorder_hrs = min_preorder_hrs;
        }

        @Override
        public String toString() {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [deliveryCharges = ").append(deliveryCharges).append(", isPreOrderOnly = ").append(isPreOrderOnly).append(", isTemporaryClosed = ").append(isTemporaryClosed).append(", restaurantBranchGeofence = ").append(restaurantBranchGeofence).append(", payType = ").append(payType).append(", sameDayPreOrder = ").append(sameDayPreOrder).append(", restaurantBranchDeliveryRadiuses = ").append(restaurantBranchDeliveryRadiuses).append(", street = ").append(street).append(", id = ").append(id).append(", lat = ").append(lat).append(", disclaimer = ").append(disclaimer).append(", area = ").append(area).append(", overallRating = ").append(overallRating).append(", lng = ").append(lng).append(", stage_type = ").append(stage_type).append(", taxPercentage = ").append(taxPercentage).append(", minorder = ").append(minorder).append(", isdelivery = ").append(isdelivery).append(", urlKey = ").append(urlKey).append(", restaurantBranchTimings = ").append(restaurantBranchTimings).append(", tempCloseReason = ").append(tempCloseReason).append(", medias = ").append(medias).append(", promotions = ").append(promotions).append(", isAsapOnly = ").append(isAsapOnly).append(", max_preorder_hrs = ").append(max_preorder_hrs).append(", houseNum = ").append(houseNum).append(", min_preorder_hrs = "), min_preorder_hrs, "]");
        }
    }

    /**
     * One opening-hours row for a branch: a days string plus two pairs of hours, opening_hour with
     * closing_hour and dinner_opening_hour with dinner_closing_hour. All of them are unparsed
     * text, and nothing checks that an opening time comes before its closing time. rest_brId is
     * stored separately from the owning branch's id.
     */
    public static class RestaurantBranchTimings implements Serializable {
        public String rest_brId;

        public String closing_hour;

        public String dinner_closing_hour;

        public String opening_hour;

        public String dinner_opening_hour;

        public String days;

        public String id;

        public String getClosing_hour() {
            return closing_hour;
        }

        public void setClosing_hour(String closing_hour) {
            this.closing_hour = closing_hour;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getDinner_closing_hour() {
            return dinner_closing_hour;
        }

        public void setDinner_closing_hour(String dinner_closing_hour) {
            this.dinner_closing_hour = dinner_closing_hour;
        }

        public String getDinner_opening_hour() {
            return dinner_opening_hour;
        }

        public void setDinner_opening_hour(String dinner_opening_hour) {
            this.dinner_opening_hour = dinner_opening_hour;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpening_hour() {
            return opening_hour;
        }

        public void setOpening_hour(String opening_hour) {
            this.opening_hour = opening_hour;
        }

        public String getRest_brId() {
            return rest_brId;
        }

        public void setRest_brId(String rest_brId) {
            this.rest_brId = rest_brId;
        }

        /**
         * Writes all seven fields in a different order from their declarations, ending with id and
         * the closing bracket passed to appendTwo.
         */
        @Override
        public String toString() {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [rest_brId = ").append(rest_brId).append(", closing_hour = ").append(closing_hour).append(", dinner_closing_hour = ").append(dinner_closing_hour).append(", opening_hour = ").append(opening_hour).append(", dinner_opening_hour = ").append(dinner_opening_hour).append(", days = ").append(days).append(", id = "), id, "]");
        }
    }
}
