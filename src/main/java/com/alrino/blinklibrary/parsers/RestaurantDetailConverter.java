/*
 * Copies a TypeResponse restaurant model into RestaurantDetail and its nested branch, promotion,
 * delivery-radius, timing, media and cuisine types. convert delegates to typeParser, which maps
 * the top-level fields and calls branchParser for each branch and cuisineParser for each cuisine.
 * branchParser in turn calls the promotion, radius, timing and media helpers. Along the way each
 * branch rating is clamped to 0 to 5, and promotions whose platform list lacks one fixed platform
 * name are dropped. Any exception during conversion yields null instead of a partial object.
 */
package com.alrino.blinklibrary.parsers;

import com.google.gson.Gson;
import com.alrino.blinklibrary.models.category.Cuisines;
import com.alrino.blinklibrary.models.category.Medias;
import com.alrino.blinklibrary.models.category.Promotions;
import com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses;
import com.alrino.blinklibrary.models.category.RestaurantBranchGeofence;
import com.alrino.blinklibrary.models.category.RestaurantBranchTimings;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.RestaurantDetail;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class RestaurantDetailConverter {

    /**
     * Copies one branch field by field and rebuilds each nested list by mapping its elements
     * through a helper. A null list from any of these getters makes the for-each throw. Through
     * typeParser, that failure turns the whole conversion into null.
     */
    private RestaurantDetail.RestaurantBranches branchParser(RestaurantBranches restaurantBranches) {
        RestaurantDetail.RestaurantBranches rb = new RestaurantDetail.RestaurantBranches();
        rb.setId(restaurantBranches.getId());
        rb.setDeliveryCharges(restaurantBranches.getDeliveryCharges());
        rb.setHouseNum(restaurantBranches.getHouseNum());
        rb.setIsdelivery(restaurantBranches.getIsdelivery());
        rb.setIsPreOrderOnly(restaurantBranches.getIsPreOrderOnly());
        rb.setIs_dinein(restaurantBranches.getIs_dinein());
        rb.setSameDayPreOrder(restaurantBranches.getSameDayPreOrder());
        rb.setTaxPercentage(restaurantBranches.getTaxPercentage());
        rb.setDisclaimer(restaurantBranches.getDisclaimer());
        rb.setUrlKey(restaurantBranches.getUrlKey());
        rb.setLat(restaurantBranches.getLat());
        rb.setLng(restaurantBranches.getLng());
        rb.setMinorder(restaurantBranches.getMinorder());
        rb.setPayType(restaurantBranches.getPayType());
        // The rating text is parsed and clamped to 0 to 5. For example, "7.5" becomes "5.0", "-2"
        // becomes "0.0", and "4.2" stays "4.2". Text that does not parse as a float throws, and
        // typeParser turns that into a null result.
        float rating = Float.parseFloat(restaurantBranches.getOverallRating());
        if (rating > 5) {
            rating = 5;
        } else if (rating < 0) {
            rating = 0;
        }
        rb.setOverallRating(String.valueOf(rating));
        rb.setStreet(restaurantBranches.getStreet());
        rb.setArea(restaurantBranches.getArea());
        rb.setStage_type(restaurantBranches.getStage_type());
        rb.setIsAsapOnly(restaurantBranches.getIsAsapOnly());
        rb.setMax_preorder_hrs(restaurantBranches.getMax_preorder_hrs());
        rb.setMin_preorder_hrs(restaurantBranches.getMin_preorder_hrs());
        rb.setDelivery_type(restaurantBranches.getDelivery_type());
        rb.setOrder_prep_time_in_min(restaurantBranches.getOrder_prep_time_in_min());
        rb.setIsTemporaryClosed(restaurantBranches.getIsTemporaryClosed());
        rb.setTempCloseReason(restaurantBranches.getTempCloseReason());

        // Promotions for which promoParser returns null are skipped, so this list can be shorter
        // than the source list.
        ArrayList<RestaurantDetail.Promotions> pr = new ArrayList<>();
        for (com.alrino.blinklibrary.models.category.Promotions p : restaurantBranches.getPromotions()) {
            RestaurantDetail.Promotions t = promoParser(p);
            if (t != null) {
                pr.add(t);
            }
        }
        rb.setPromotions(pr);
        ArrayList<RestaurantDetail.RestaurantBranchDeliveryRadiuses> rbd = new ArrayList<>();
        for (com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses r : restaurantBranches.getRestaurantBranchDeliveryRadiuses()) {
            rbd.add(radiusParser(r));
        }
        rb.setRestaurantBranchDeliveryRadiuses(rbd);
        // The geofence is assigned by reference rather than rebuilt, so the source and target
        // models share the same instance.
        rb.setRestaurantBranchGeofence(restaurantBranches.getRestaurantBranchGeofence());
        ArrayList<RestaurantDetail.RestaurantBranchTimings> t = new ArrayList<>();
        for (RestaurantBranchTimings rt : restaurantBranches.getRestaurantBranchTimings()) {
            t.add(timingParser(rt));
        }
        rb.setRestaurantBranchTimings(t);
        ArrayList<RestaurantDetail.Medias> tr = new ArrayList<>();
        for (Medias m : restaurantBranches.getMedias()) {
            tr.add(mediaParser(m));
        }
        rb.setMedias(tr);
        return rb;
    }

    private RestaurantDetail.Cuisines cuisineParser(Cuisines cuisines1) {
        RestaurantDetail.Cuisines cuisines = new RestaurantDetail.Cuisines();
        cuisines.setName(cuisines1.getName());
        return cuisines;
    }

    /**
     * Builds a new geofence of the same type and copies each field into it. The fence value comes
     * from getGeoFenceString and is passed to setGeoFence.
     */
    private RestaurantBranchGeofence geofenceParser(RestaurantBranchGeofence restaurant) {
        RestaurantBranchGeofence b = new RestaurantBranchGeofence();
        b.setArea_name(restaurant.getArea_name());
        b.setDelivery_charges(restaurant.getDelivery_charges());
        b.setGeoFence(restaurant.getGeoFenceString());
        b.setGeofence_id(restaurant.getGeofence_id());
        b.setId(restaurant.getId());
        b.setMax_delivery_time(restaurant.getMax_delivery_time());
        b.setMin_order(restaurant.getMin_order());
        b.setRest_brId(restaurant.getRest_brId());
        return b;
    }

    private RestaurantDetail.Medias mediaParser(Medias medias) {
        RestaurantDetail.Medias medias1 = new RestaurantDetail.Medias();
        medias1.setImageurl(medias.getImageurl());
        medias1.setMedia_type(medias.getMediaType());
        medias1.setThumburl(medias.getThumburl());
        return medias1;
    }

    /**
     * Keeps a promotion only when its platform names contain the one platform name checked below.
     * Platform names are a JSON array string that Gson reads into a list. Otherwise it returns
     * null, and branchParser drops the promotion. A string Gson cannot read as an array makes this
     * throw, which ends the whole conversion with null.
     */
    private RestaurantDetail.Promotions promoParser(Promotions promotions) {
        // A new Gson instance is created on every call, once per promotion.
        Gson gson = new Gson();
        ArrayList platforms = gson.fromJson(promotions.getPlatformNames(), ArrayList.class);
        if (platforms.contains("EatmubarakApp")) {
            RestaurantDetail.Promotions p = new RestaurantDetail.Promotions();
            p.setDesc(promotions.getDesc());
            p.setEndTime(promotions.getEndTime());
            p.setId(promotions.getId());
            p.setPercent_off(promotions.getPercentOff());
            p.setPromo_type(promotions.getPromoType());
            p.setStartTime(promotions.getStartTime());
            p.setTitle(promotions.getTitle());
            // The raw platform-names string is copied unchanged, not the parsed list.
            p.setPlatformNames(promotions.getPlatformNames());
            return p;
        } else {
            return null;
        }
    }

    private RestaurantDetail.RestaurantBranchDeliveryRadiuses radiusParser(RestaurantBranchDeliveryRadiuses radiuses) {
        RestaurantDetail.RestaurantBranchDeliveryRadiuses radiuses1 = new RestaurantDetail.RestaurantBranchDeliveryRadiuses();
        radiuses1.setDelivery_charges(radiuses.getDeliveryCharges());
        radiuses1.setMax_delivery_time(radiuses.getMaxDeliveryTime());
        radiuses1.setMin_order(radiuses.getMinOrder());
        radiuses1.setRadius(radiuses.getRadius());
        return radiuses1;
    }

    /**
     * Copies one timing row, keeping the day hours and the dinner hours as separate pairs.
     */
    private RestaurantDetail.RestaurantBranchTimings timingParser(RestaurantBranchTimings ti) {
        RestaurantDetail.RestaurantBranchTimings timings1 = new RestaurantDetail.RestaurantBranchTimings();
        timings1.setDays(ti.getDays());
        timings1.setOpening_hour(ti.getOpeningHour());
        timings1.setClosing_hour(ti.getClosingHour());
        timings1.setDinner_opening_hour(ti.getDinnerOpeningHour());
        timings1.setDinner_closing_hour(ti.getDinnerClosingHour());
        return timings1;
    }

    /**
     * Maps the top-level restaurant, then its branches and cuisines. Any exception thrown anywhere
     * in this mapping, including in the helpers, is caught here. The result is then null rather
     * than a partly filled object.
     */
    private RestaurantDetail typeParser(TypeResponse typeResponse) {
        try {
            RestaurantDetail at = new RestaurantDetail();
            at.setId(typeResponse.getId());
            at.setAvgPrice(typeResponse.getAvgPrice());
            at.setName(typeResponse.getName());
            at.setTax(typeResponse.getTax());
            at.setLogoUrl(typeResponse.getLogoUrl());
            // As in order parsing, Utility derives the thumbnail URL from the logo URL rather than
            // taking it from the response.
            at.setThumbLogoUrl(Utility.getThumbLogoUrl(typeResponse.getLogoUrl()));
            at.setStatus(typeResponse.getStatus());
            at.setPriority(typeResponse.getPriority());
            at.setDistance(typeResponse.getDistance());
            at.setLoyalty_status(typeResponse.getLoyalty_status());
            at.setLoyalty_percentage(typeResponse.getLoyalty_percentage());
            at.setCurrency_symbol(typeResponse.getCurrency_symbol());
            at.setTags(typeResponse.getTag());
            at.setPromo_accepting(typeResponse.getPromo_accepting());
            at.setWallet_accepting(typeResponse.getWallet_accepting());
            at.setUrlKey(typeResponse.getUrlKey());
            ArrayList<RestaurantDetail.RestaurantBranches> restaurantBranches = new ArrayList<>();
            for (RestaurantBranches restaurantBranches1 : typeResponse.getRestaurantBranches()) {
                restaurantBranches.add(branchParser(restaurantBranches1));
            }
            at.setRestaurantBranches(restaurantBranches);
            ArrayList<RestaurantDetail.Cuisines> cuisines = new ArrayList<>();
            for (Cuisines c : typeResponse.getCuisines()) {
                RestaurantDetail.Cuisines cl = cuisineParser(c);
                cuisines.add(cl);
            }
            at.setCuisines(cuisines);
            return at;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns a new RestaurantDetail, or null when any step fails. A null typeResponse also gives
     * null, because the first getter call throws inside typeParser's try block.
     */
    public RestaurantDetail convert(TypeResponse typeResponse) {
        return typeParser(typeResponse);
    }
}
