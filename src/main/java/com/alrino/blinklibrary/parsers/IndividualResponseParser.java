/*
 * Turns JSON restaurant listings into TypeResponse models and hands them, on a new background
 * thread, to a registered CallBackListener. Each of the three public entry points accepts either
 * an array of restaurant objects or a single object and runs each one through typeParser. It keeps
 * restaurants that parse and have at least one branch, records their ids in restList, and calls
 * onParse once with the collected list. typeParser builds the restaurant and passes each branch to
 * branchParser, which calls small per-object parsers for promotions, delivery radiuses, geofences,
 * contacts, timings, media and owners. restList is shared across calls on the same instance, so
 * non-search parsing skips restaurants already delivered by earlier calls.
 */
package com.alrino.blinklibrary.parsers;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.alrino.blinklibrary.models.category.Categories;
import com.alrino.blinklibrary.models.category.Cuisines;
import com.alrino.blinklibrary.models.category.Establishments;
import com.alrino.blinklibrary.models.category.Infos;
import com.alrino.blinklibrary.models.category.Medias;
import com.alrino.blinklibrary.models.category.Owner;
import com.alrino.blinklibrary.models.category.Promotions;
import com.alrino.blinklibrary.models.category.RestaurantBranchContacts;
import com.alrino.blinklibrary.models.category.RestaurantBranchDeliveryRadiuses;
import com.alrino.blinklibrary.models.category.RestaurantBranchGeofence;
import com.alrino.blinklibrary.models.category.RestaurantBranchTimings;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class IndividualResponseParser {

    /**
     * Read once at the end of each worker run. If it is still null then, the parsed list is
     * discarded. Because onParse runs on the worker thread, any UI work inside it has to be posted
     * back to the main thread.
     */
    public CallBackListener listener;
    /**
     * Ids of every restaurant delivered so far, across all calls on this instance. Nothing in this
     * class clears it. typeParser checks it to skip repeats unless it is parsing search results.
     */
    public ArrayList<String> restList = new ArrayList<>();

    /**
     * The data must be a JSON array or object. Any other element fails the JsonObject cast on the
     * worker thread, and then onParse is never called. A null argument fails the same way at
     * isJsonArray.
     */
    public void allParser(final JsonElement data) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TypeResponse> valuesList = new ArrayList<>();
                if (data.isJsonArray()) {
                    JsonArray dataArray = (JsonArray) data;
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject individualObject = dataArray.get(i).getAsJsonObject();
                        // Passing false makes typeParser return null for ids already in restList,
                        // so a restaurant seen in an earlier page is not delivered again.
                        TypeResponse typeResponse = typeParser(individualObject, false);
                        // Only a restaurant that parsed fully and has a branch is kept. Its id is
                        // recorded only here, so anything typeParser rejects can still be
                        // delivered by a later call.
                        if (typeResponse != null && typeResponse.getRestaurantBranches().size() > 0) {
                            restList.add(typeResponse.getId());
                            valuesList.add(typeResponse);
                        }
                    }
                } else {
                    JsonObject individualObject = (JsonObject) data;
                    TypeResponse typeResponse = typeParser(individualObject, false);
                    if (typeResponse != null && typeResponse.getRestaurantBranches().size() > 0) {
                        restList.add(typeResponse.getId());
                        valuesList.add(typeResponse);
                    }
                }
                // onParse fires exactly once per run, even with an empty list, which is how the
                // caller learns that nothing was kept.
                if (listener != null)
                    listener.onParse(valuesList);


            }
        });
        // start returns at once. Results arrive later through the listener, and several calls may
        // run their threads at the same time against the same restList.
        thread.start();

    }

    /**
     * Works like allParser but adds a location filter after parsing. A restaurant dropped by the
     * filter never reaches restList, so a later call can still deliver it.
     */
    public void geoFenceParser(final JsonElement data, final LatLng currentLoc) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TypeResponse> valuesList = new ArrayList<>();
                if (data.isJsonArray()) {
                    JsonArray dataArray = (JsonArray) data;
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject individualObject = dataArray.get(i).getAsJsonObject();
                        TypeResponse typeResponse = typeParser(individualObject, false);
                        if (typeResponse != null) {
                            // geoFenceList returns the same object when currentLoc is served and
                            // null otherwise. The check below treats that null like a parse
                            // failure.
                            typeResponse = geoFenceList(typeResponse, currentLoc);
                        }
                        if (typeResponse != null && typeResponse.getRestaurantBranches().size() > 0) {
                            restList.add(typeResponse.getId());
                            valuesList.add(typeResponse);
                        }
                    }
                } else {
                    JsonObject individualObject = (JsonObject) data;
                    TypeResponse typeResponse = typeParser(individualObject, false);
                    if (typeResponse != null) {
                        typeResponse = geoFenceList(typeResponse, currentLoc);
                    }
                    if (typeResponse != null && typeResponse.getRestaurantBranches().size() > 0) {
                        restList.add(typeResponse.getId());
                        valuesList.add(typeResponse);
                    }
                }
                if (listener != null)
                    listener.onParse(valuesList);
            }
        });
        thread.start();

    }

    /**
     * Passes true to typeParser, so restaurants already in restList are parsed again. Their ids
     * are still appended, which means restList can hold the same id more than once.
     */
    public void searchParser(final JsonElement data) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TypeResponse> valuesList = new ArrayList<>();
                if (data.isJsonArray()) {
                    JsonArray dataArray = (JsonArray) data;
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject individualObject = dataArray.get(i).getAsJsonObject();
                        // Here the duplicate check is bypassed. A search result appears even if an
                        // earlier listing call already delivered it.
                        TypeResponse typeResponse = typeParser(individualObject, true);
                        if (typeResponse != null && typeResponse.getRestaurantBranches().size() > 0) {
                            restList.add(typeResponse.getId());
                            valuesList.add(typeResponse);
                        }
                    }
                } else {
                    JsonObject individualObject = (JsonObject) data;
                    TypeResponse typeResponse = typeParser(individualObject, true);
                    if (typeResponse != null && typeResponse.getRestaurantBranches().size() > 0) {
                        restList.add(typeResponse.getId());
                        valuesList.add(typeResponse);
                    }
                }
                if (listener != null)
                    listener.onParse(valuesList);
            }
        });
        thread.start();

    }

    /**
     * Same effect as assigning the public field directly. It has to happen before a worker thread
     * finishes, or that run's results are lost.
     */
    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    // Keeps the restaurant only if the location lies in one of its first branch's geofences,
    // or, without geofences, within one of its delivery radiuses.
    private TypeResponse geoFenceList(TypeResponse typeResponse, LatLng currentLoc) {

        // Only the first branch is examined. typeParser never returns a restaurant with an empty
        // branch list, so get(0) cannot go out of range here.
        if (((RestaurantBranches) typeResponse.getRestaurantBranches().get(0)).getRestaurantBranchGeofence().size() > 0) {
            for (RestaurantBranchGeofence rbf : ((RestaurantBranches) typeResponse.getRestaurantBranches().get(0)).getRestaurantBranchGeofence()) {
                // Geodesic edges are used for both tests, and the second test lets a point lying
                // on the polygon border count as inside. The first matching fence ends the search.
                if (PolyUtil.containsLocation(currentLoc, rbf.getGeoFence(), true) ||
                        PolyUtil.isLocationOnEdge(currentLoc, rbf.getGeoFence(), true)) {
                    return typeResponse;
                }
            }

        } else {
            // This fallback runs only when the first branch has no geofences at all. If it also
            // has no delivery radiuses, the loop body never runs and null is returned.
            RestaurantBranches rbf = ((RestaurantBranches) typeResponse.getRestaurantBranches().get(0));
            // The distance is measured from currentLoc. Branch lat, lng and each radius must parse
            // as numbers, otherwise NumberFormatException escapes to the worker thread.
            ArrayList<RestaurantBranchDeliveryRadiuses> deliveryRadiuses = Utility.sortByRadius(rbf.getRestaurantBranchDeliveryRadiuses());
            // The comparison below only makes sense if this distance and the radius strings are in
            // the same unit.
            double distance = Utility.distance(currentLoc.latitude, currentLoc.longitude, Double.parseDouble(rbf.getLat()), Double.parseDouble(rbf.getLng()));
            // The return happens on the first radius that exceeds the distance, so the sort order
            // changes only which radius matches first, not whether the restaurant is kept. The
            // test is strict: with a distance of 5.0, a radius of "5" fails and a radius of "5.1"
            // passes.
            for (RestaurantBranchDeliveryRadiuses delivery : deliveryRadiuses)
                if (Double.parseDouble(delivery.getRadius()) > distance)
                    return typeResponse;
        }
        // Reached when no fence contains the point, or when no radius exceeds the distance.
        return null;
    }

    /**
     * Every key read with get(...).getAsString() is required. A missing key gives a null element
     * and a NullPointerException, and a non-primitive value makes getAsString throw. The catch
     * below turns any such failure, including failures inside branchParser and its helpers, into
     * null, so the whole restaurant is silently dropped.
     */
    private TypeResponse typeParser(JsonObject individualObject, boolean iSSearch) {

        try {
            // The duplicate check runs before any model is built. A repeated id in non-search mode
            // costs only this lookup.
            if (restList.contains(individualObject.get("id").getAsString()) && !iSSearch) {
                return null;
            }
            TypeResponse typeResponse = new TypeResponse();
            typeResponse.setId(individualObject.get("id").getAsString());
            typeResponse.setAvgPrice(individualObject.get("avgPrice").getAsString());
            typeResponse.setName(individualObject.get("name").getAsString());
            typeResponse.setTax(individualObject.get("tax").getAsString());
            typeResponse.setLogoUrl(individualObject.get("logoUrl").getAsString());
            // The thumbnail URL is not read from JSON; Utility.getThumbLogoUrl derives it from the
            // same logoUrl value.
            typeResponse.setThumbLogoUrl(Utility.getThumbLogoUrl(individualObject.get("logoUrl").getAsString()));
            typeResponse.setStatus(individualObject.get("status").getAsString());
            typeResponse.setPriority(individualObject.get("priority").getAsString());
            typeResponse.setDistance(individualObject.get("distance").getAsString());
            // The JSON key is "tags", while the model setter is setTag.
            typeResponse.setTag(individualObject.get("tags").getAsString());
            typeResponse.setPromo_accepting(individualObject.get("promo_accepting").getAsString());
            typeResponse.setWallet_accepting(individualObject.get("wallet_accepting").getAsString());
            typeResponse.setLoyalty_status(individualObject.get("loyalty_status").getAsString());
            typeResponse.setLoyalty_percentage(individualObject.get("loyalty_percentage").getAsString());
            typeResponse.setCurrency_symbol(individualObject.get("currency_symbol").getAsString());
            typeResponse.setPayment_gateway(individualObject.get("payment_gateway").getAsString());
            typeResponse.setUrlKey(individualObject.get("urlKey").getAsString());
            ArrayList<RestaurantBranches> array = new ArrayList<>();
            // The key may hold an array or a single object, and a single object becomes a
            // one-element list. If the key is missing, isJsonArray is called on null and the catch
            // drops the restaurant.
            if ((individualObject.get("restaurantBranches").isJsonArray())) {
                JsonArray resBranchArray = individualObject.getAsJsonArray("restaurantBranches");
                for (int i = 0; i < resBranchArray.size(); i++) {
                    JsonObject resBranObject = resBranchArray.get(i).getAsJsonObject();
                    array.add(branchParser(resBranObject));
                }
            } else {
                array.add(branchParser(individualObject.getAsJsonObject("restaurantBranches")));
            }

            // The list can be empty only when the JSON array itself was empty. Returning null then
            // guarantees that every restaurant delivered has at least one branch, which
            // geoFenceList relies on.
            if (array.size() > 0) {
                typeResponse.setRestaurantBranches(array);
            } else {
                return null;
            }
            ArrayList<Categories> categoriesArray = new ArrayList<>();
            // Categories use the same array-or-object handling. Unlike branches and cuisines, an
            // empty categories array is accepted.
            if (individualObject.get("categories").isJsonArray()) {
                JsonArray categoryArray = individualObject.getAsJsonArray("categories");
                for (int i = 0; i < categoryArray.size(); i++) {
                    JsonObject categoryObject = categoryArray.get(i).getAsJsonObject();
                    categoriesArray.add(categoryParser(categoryObject));
                }
            } else {
                categoriesArray.add(categoryParser(individualObject.getAsJsonObject("categories")));
            }
            typeResponse.setCategories(categoriesArray);

            ArrayList<Cuisines> cuisinesArray = new ArrayList<>();
            if (individualObject.get("cuisines").isJsonArray()) {
                JsonArray cuisinesJsonArray = individualObject.getAsJsonArray("cuisines");
                for (int i = 0; i < cuisinesJsonArray.size(); i++) {
                    JsonObject object = cuisinesJsonArray.get(i).getAsJsonObject();
                    cuisinesArray.add(cuisineParser(object));
                }
            } else {
                cuisinesArray.add(cuisineParser(individualObject.getAsJsonObject("cuisines")));
            }
            // An empty cuisines array rejects the restaurant, just as an empty branch list does.
            if (cuisinesArray.size() > 0) {
                typeResponse.setCuisines(cuisinesArray);
            } else {
                return null;
            }
            return typeResponse;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Exceptions are not caught here; they propagate to typeParser's catch and discard the whole
     * restaurant. List sections that are absent become empty lists. Establishments, medias and
     * owner are different: when absent, their setters are never called.
     */
    private RestaurantBranches branchParser(JsonObject object) {
        RestaurantBranches restaurantBranches = new RestaurantBranches();
        restaurantBranches.setId(object.get("id").getAsString());
        restaurantBranches.setDeliveryCharges(object.get("deliveryCharges").getAsString());
        restaurantBranches.setHouseNum(object.get("houseNum").getAsString());
        restaurantBranches.setIsdelivery(object.get("isdelivery").getAsString());
        restaurantBranches.setIsPreOrderOnly(object.get("isPreOrderOnly").getAsString());
        // Dine-in is always set to "0" and never read from the JSON.
        restaurantBranches.setIs_dinein("0");
        restaurantBranches.setSameDayPreOrder(object.get("sameDayPreOrder").getAsString());
        restaurantBranches.setTaxPercentage(object.get("taxPercentage").getAsString());
        restaurantBranches.setTax_percentage_online(object.get("tax_percentage_online").getAsString());
        restaurantBranches.setDisclaimer(object.get("disclaimer").getAsString());
        restaurantBranches.setUrlKey(object.get("urlKey").getAsString());
        restaurantBranches.setLat(object.get("lat").getAsString());
        restaurantBranches.setLng(object.get("lng").getAsString());
        restaurantBranches.setMinorder(object.get("minorder").getAsString());
        restaurantBranches.setVendor_email(object.get("vendor_email").getAsString());
        restaurantBranches.setPayType(object.get("payType").getAsString());
        restaurantBranches.setPhotosCount(object.get("photosCount").getAsString());
        // overallRating must be a numeric string and is clamped to the range 0 to 5. For example,
        // "7.2" is stored as "5.0", "-1" as "0.0" and "3" as "3.0", because String.valueOf formats
        // the Float.
        Float rating = Float.parseFloat(object.get("overallRating").getAsString());
        if (rating > 5.0f) {
            rating = 5.0f;
        } else if (rating < 0.0f) {
            rating = 0.0f;
        }
        restaurantBranches.setOverallRating(String.valueOf(rating));
        restaurantBranches.setRestType(object.get("restType").getAsString());
        restaurantBranches.setReviewsCount(object.get("reviewsCount").getAsString());
        restaurantBranches.setCheckInCount(object.get("checkInCount").getAsString());
        restaurantBranches.setStreet(object.get("street").getAsString());
        restaurantBranches.setPopularitems(object.get("popularitems").getAsString());
        restaurantBranches.setArea(object.get("area").getAsString());
        restaurantBranches.setCountry(object.get("country").getAsString());
        restaurantBranches.setCity(object.get("city").getAsString());
        restaurantBranches.setState(object.get("state").getAsString());
        restaurantBranches.setStage_type(object.get("stage_type").getAsString());
        restaurantBranches.setIsAsapOnly(object.get("isAsapOnly").getAsString());
        restaurantBranches.setMax_preorder_hrs(object.get("max_preorder_hrs").getAsString());
        restaurantBranches.setDelivery_type(object.get("delivery_type").getAsString());
        restaurantBranches.setOrder_prep_time_in_min(object.get("order_prep_time_in_min").getAsString());
        restaurantBranches.setMin_preorder_hrs(object.get("min_preorder_hrs").getAsString());
        restaurantBranches.setIsTemporaryClosed(object.get("isTemporaryClosed").getAsString());
        // tempCloseReason is optional, and an explicit JSON null is also skipped.
        if (object.has("tempCloseReason") && !object.get("tempCloseReason").isJsonNull()) {
            restaurantBranches.setTempCloseReason(object.get("tempCloseReason").getAsString());
        }
        ArrayList<Promotions> promotions = new ArrayList<>();
        // A JSON null under any of these has()-guarded keys still passes has() and then fails the
        // object cast, dropping the restaurant. Promotions that promoParser rejects are skipped
        // instead of failing.
        if (object.has("promotions")) {
            if (object.get("promotions").isJsonArray()) {
                JsonArray proArray = object.getAsJsonArray("promotions");
                for (int i = 0; i < proArray.size(); i++) {
                    JsonObject proObject = proArray.get(i).getAsJsonObject();
                    Promotions promotions1 = promoParser(proObject);
                    if (promotions1 != null)
                        promotions.add(promotions1);
                }
            } else {
                Promotions promotions1 = promoParser(object.getAsJsonObject("promotions"));
                if (promotions1 != null)
                    promotions.add(promotions1);
            }

        }
        restaurantBranches.setPromotions(promotions);

        // These radiuses are what geoFenceList falls back on when a branch has no geofences.
        ArrayList<RestaurantBranchDeliveryRadiuses> restaurantBranchDeliveryRadiuses = new ArrayList<>();
        if (object.has("restaurantBranchDeliveryRadiuses")) {
            if (object.get("restaurantBranchDeliveryRadiuses").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("restaurantBranchDeliveryRadiuses");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    restaurantBranchDeliveryRadiuses.add(radiusParser(fenceObject));
                }
            } else {
                restaurantBranchDeliveryRadiuses.add(radiusParser(object.getAsJsonObject("restaurantBranchDeliveryRadiuses")));
            }
        }
        restaurantBranches.setRestaurantBranchDeliveryRadiuses(restaurantBranchDeliveryRadiuses);


        // Whether this list is empty decides which path geoFenceList takes: polygon containment or
        // distance against radius.
        ArrayList<RestaurantBranchGeofence> restaurantBranchGeofences = new ArrayList<>();
        if (object.has("restaurantBranchGeofence")) {
            if (object.get("restaurantBranchGeofence").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("restaurantBranchGeofence");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    restaurantBranchGeofences.add(geofenceParser(fenceObject));
                }
            } else {
                restaurantBranchGeofences.add(geofenceParser(object.getAsJsonObject("restaurantBranchGeofence")));
            }
        }
        restaurantBranches.setRestaurantBranchGeofence(restaurantBranchGeofences);


        ArrayList<RestaurantBranchContacts> restaurantBranchContacts = new ArrayList<>();
        if (object.has("restaurantBranchContacts")) {
            if (object.get("restaurantBranchContacts").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("restaurantBranchContacts");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    restaurantBranchContacts.add(contactParser(fenceObject));
                }
            } else {
                restaurantBranchContacts.add(contactParser(object.getAsJsonObject("restaurantBranchContacts")));
            }
        }
        restaurantBranches.setRestaurantBranchContacts(restaurantBranchContacts);

        // The setter is called only when the key exists, so the model's establishments may stay
        // unset instead of empty.
        if (object.has("establishments")) {
            ArrayList<Establishments> establishmentsArray = new ArrayList<>();
            if (object.get("establishments").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("establishments");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    establishmentsArray.add(establishmentParser(fenceObject));
                }
            } else {

                establishmentsArray.add(establishmentParser(object.getAsJsonObject("establishments")));
            }
            restaurantBranches.setEstablishments(establishmentsArray);
        }

        // Unlike establishments, a missing infos key still results in an empty list being set.
        ArrayList<Infos> infos = new ArrayList<>();
        if (object.has("infos")) {
            if (object.get("infos").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("infos");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    infos.add(infoParser(fenceObject));
                }
            } else {
                infos.add(infoParser(object.getAsJsonObject("infos")));
            }
        }
        restaurantBranches.setInfos(infos);

        // Each timing entry is parsed into the model's five required hour fields.
        ArrayList<RestaurantBranchTimings> timings = new ArrayList<>();
        if (object.has("restaurantBranchTimings")) {
            if (object.get("restaurantBranchTimings").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("restaurantBranchTimings");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    timings.add(timingParser(fenceObject));
                }
            } else {
                timings.add(timingParser(object.getAsJsonObject("restaurantBranchTimings")));
            }
        }
        restaurantBranches.setRestaurantBranchTimings(timings);

        // As with establishments, medias is left unset when the key is absent.
        if (object.has("medias")) {
            ArrayList<Medias> arrayList = new ArrayList<>();
            if (object.get("medias").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("medias");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    arrayList.add(mediaParser(fenceObject));
                }
            } else {
                arrayList.add(mediaParser(object.getAsJsonObject("medias")));
            }
            restaurantBranches.setMedias(arrayList);
        }
        // Owner follows the same rule: no key means no setter call.
        if (object.has("owner")) {
            ArrayList<Owner> ownerArrayList = new ArrayList<>();
            if (object.get("owner").isJsonArray()) {
                JsonArray fenceArray = object.getAsJsonArray("owner");
                for (int i = 0; i < fenceArray.size(); i++) {
                    JsonObject fenceObject = fenceArray.get(i).getAsJsonObject();
                    ownerArrayList.add(ownerParser(fenceObject));
                }
            } else {
                ownerArrayList.add(ownerParser(object.getAsJsonObject("owner")));
            }
            restaurantBranches.setOwner(ownerArrayList);
        }
        return restaurantBranches;
    }

    // Only promotions offered on the app platform are kept
    private Promotions promoParser(JsonObject object) {
        // platformNames is a string that itself contains a JSON array, so it is parsed a second
        // time with Gson. If that string is not valid JSON, the exception escapes to typeParser
        // and drops the whole restaurant.
        String platformNames = object.get("platformNames").getAsString();
        ArrayList<String> platform = new Gson().fromJson(platformNames, ArrayList.class);
        // This is an exact, case-sensitive match against one element of the decoded list.
        // Returning null lets branchParser skip the promotion without failing the branch.
        if (platform.contains("EatmubarakApp")) {
            Promotions promotions = new Promotions();
            promotions.setDesc(object.get("desc").getAsString());
            promotions.setEndTime(object.get("endTime").getAsString());
            promotions.setId(object.get("id").getAsString());
            promotions.setPercentOff(object.get("percent_off").getAsString());
            promotions.setPromoType(object.get("promo_type").getAsString());
            promotions.setStartTime(object.get("startTime").getAsString());
            promotions.setTitle(object.get("title").getAsString());
            // The raw JSON-array string is stored, not the decoded list.
            promotions.setPlatformNames(object.get("platformNames").getAsString());
            return promotions;
        }
        return null;
    }

    /**
     * The radius stays a string here; geoFenceList parses it with Double.parseDouble when it
     * filters by distance.
     */
    private RestaurantBranchDeliveryRadiuses radiusParser(JsonObject object) {
        RestaurantBranchDeliveryRadiuses restaurantBranchDeliveryRadiuses = new RestaurantBranchDeliveryRadiuses();
        restaurantBranchDeliveryRadiuses.setDeliveryCharges(object.get("delivery_charges").getAsString());
        restaurantBranchDeliveryRadiuses.setId(object.get("id").getAsString());
        restaurantBranchDeliveryRadiuses.setMaxDeliveryTime(object.get("max_delivery_time").getAsString());
        restaurantBranchDeliveryRadiuses.setMinOrder(object.get("min_order").getAsString());
        restaurantBranchDeliveryRadiuses.setRadius(object.get("radius").getAsString());
        return restaurantBranchDeliveryRadiuses;
    }

    private RestaurantBranchGeofence geofenceParser(JsonObject object) {
        RestaurantBranchGeofence restaurantBranchGeofence = new RestaurantBranchGeofence();
        restaurantBranchGeofence.setArea_name(object.get("area_name").getAsString());
        restaurantBranchGeofence.setDelivery_charges(object.get("delivery_charges").getAsString());
        // The geofence is stored through the model's string setter. geoFenceList later passes
        // getGeoFence() to PolyUtil as the polygon.
        restaurantBranchGeofence.setGeoFence(object.get("geoFence").getAsString());
        restaurantBranchGeofence.setGeofence_id(object.get("geofence_id").getAsString());
        restaurantBranchGeofence.setId(object.get("id").getAsString());
        restaurantBranchGeofence.setMax_delivery_time(object.get("max_delivery_time").getAsString());
        restaurantBranchGeofence.setMin_order(object.get("min_order").getAsString());
        restaurantBranchGeofence.setRest_brId(object.get("rest_brId").getAsString());
        return restaurantBranchGeofence;

    }

    /**
     * Only the contact value is kept; any other keys in the object are ignored.
     */
    private RestaurantBranchContacts contactParser(JsonObject object) {
        RestaurantBranchContacts restaurantBranchContacts = new RestaurantBranchContacts();
        restaurantBranchContacts.setContact(object.get("contact").getAsString());
        return restaurantBranchContacts;
    }

    private Establishments establishmentParser(JsonObject object) {
        Establishments establishments = new Establishments();
        establishments.setId(object.get("id").getAsString());
        establishments.setName(object.get("name").getAsString());
        return establishments;
    }

    private Infos infoParser(JsonObject object) {
        Infos infos = new Infos();
        infos.setIdinfo(object.get("idinfo").getAsString());
        infos.setName(object.get("name").getAsString());
        return infos;
    }

    private RestaurantBranchTimings timingParser(JsonObject object) {
        RestaurantBranchTimings restaurantBranchTimings = new RestaurantBranchTimings();
        restaurantBranchTimings.setDays(object.get("days").getAsString());
        restaurantBranchTimings.setOpeningHour(object.get("opening_hour").getAsString());
        restaurantBranchTimings.setClosingHour(object.get("closing_hour").getAsString());
        restaurantBranchTimings.setDinnerOpeningHour(object.get("dinner_opening_hour").getAsString());
        restaurantBranchTimings.setDinnerClosingHour(object.get("dinner_closing_hour").getAsString());
        return restaurantBranchTimings;
    }

    /**
     * imageurl and media_type are required, while thumburl is optional.
     */
    private Medias mediaParser(JsonObject object) {
        Medias medias = new Medias();
        medias.setImageurl(object.get("imageurl").getAsString());
        medias.setMediaType(object.get("media_type").getAsString());
        if (object.has("thumburl")) {
            medias.setThumburl(object.get("thumburl").getAsString());
        }
        return medias;
    }

    private Owner ownerParser(JsonObject object) {
        Owner owner = new Owner();
        owner.setId(object.get("id").getAsString());
        owner.setName(object.get("name").getAsString());
        owner.setType(object.get("type").getAsString());
        return owner;
    }

    /**
     * The icon URL is read from the lowercase key "iconurl".
     */
    private Categories categoryParser(JsonObject object) {
        Categories categories = new Categories();
        categories.setId(object.get("id").getAsString());
        categories.setName(object.get("name").getAsString());
        categories.setIconURL(object.get("iconurl").getAsString());
        return categories;
    }

    private Cuisines cuisineParser(JsonObject object) {
        Cuisines cuisines = new Cuisines();
        cuisines.setId(object.get("id").getAsString());
        cuisines.setName(object.get("name").getAsString());
        return cuisines;
    }

    /**
     * Receives the kept restaurants once per parse call. The list may be empty, and the call
     * arrives on the parser's worker thread.
     */
    public interface CallBackListener {
        void onParse(ArrayList<TypeResponse> array);
    }

}
