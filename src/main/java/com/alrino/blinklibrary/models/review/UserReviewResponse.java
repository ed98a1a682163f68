/*
 * Models a user-review reply as a tree: the top object wraps one Response carrying a message, a
 * status and a list of Data entries, and each Data entry points to its Branch, its Restaurant and
 * a list of Media items. Every leaf value is a String, so ratings, counts, coordinates and flags
 * arrive unparsed and callers convert them. Response, Restaurant and Branch are inner classes that
 * need an enclosing UserReviewResponse to be created, while Data and Media are static and can be
 * built alone. Each level's toString calls the next level's, so printing the top object renders
 * the whole tree.
 */
package com.alrino.blinklibrary.models.review;

import java.util.ArrayList;

public class UserReviewResponse {

    /**
     * Only child of the top object; it stays null until set, in which case toString prints
     * response = null.
     */
    public Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Replaces the whole Response; the previous one is no longer reachable from this object.
     */
    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Concatenation calls Response.toString on a non-null response, which in turn prints the
        // data list, so one call yields the whole reply as text.
        return "ClassPojo [response = " + response + "]";
    }

    /**
     * Non-static, so an instance must be created through an existing outer object, e.g. outer.new
     * Response(); a static context cannot construct it without one.
     */
    public class Response {
        public String msg;

        /**
         * Status is text, not a boolean or a numeric code, so compare it as a string.
         */
        public String status;

        /**
         * List of review entries; it is null until set, which differs from an empty list when
         * callers iterate.
         */
        public ArrayList<Data> data;

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, so edits made through it change this Response.
         */
        public ArrayList<Data> getData() {
            return data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // ArrayList.toString renders each entry through Data.toString inside square brackets,
            // so a list of two entries prints as [ClassPojo [...], ClassPojo [...]]; a null list
            // prints null.
            return "ClassPojo [status = " + status + ", data = " + data + ", msg = " + msg + "]";
        }
    }

    /**
     * Static nested, so it can be built with new UserReviewResponse.Data() without an outer
     * instance, unlike the Branch and Restaurant types it refers to.
     */
    public static class Data {
        /**
         * Ratings are strings; converting them, e.g. Float.parseFloat(overall), throws
         * NumberFormatException on non-numeric text and NullPointerException when unset.
         */
        public String overall;

        public Branch branch;

        public String text;

        /**
         * Date kept as text in whatever format was supplied; no parsing happens here, so sorting
         * these strings compares them lexically.
         */
        public String dated;

        public String service;

        public String orderId;

        /**
         * Attached media items; the list may be null or empty, and it is shared by reference
         * through getMedia and setMedia.
         */
        public ArrayList<Media> media;

        /**
         * Flag kept as text, so a check must compare strings rather than test a boolean.
         */
        public String verified;

        public String food;

        public String id;

        public String lookandfeel;

        public String type;

        public Restaurant restaurant;

        public String getOverall() {
            return overall;
        }

        public Branch getBranch() {
            return branch;
        }

        public String getText() {
            return text;
        }

        public String getDated() {
            return dated;
        }

        public String getService() {
            return service;
        }

        public String getOrderId() {
            return orderId;
        }

        public ArrayList<Media> getMedia() {
            return media;
        }

        public String getVerified() {
            return verified;
        }

        public String getFood() {
            return food;
        }

        public String getId() {
            return id;
        }

        public String getLookandfeel() {
            return lookandfeel;
        }

        public String getType() {
            return type;
        }

        public Restaurant getRestaurant() {
            return restaurant;
        }

        public void setOverall(String overall) {
            this.overall = overall;
        }

        public void setBranch(Branch branch) {
            this.branch = branch;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setDated(String dated) {
            this.dated = dated;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setMedia(ArrayList<Media> media) {
            this.media = media;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public void setFood(String food) {
            this.food = food;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLookandfeel(String lookandfeel) {
            this.lookandfeel = lookandfeel;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setRestaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
        }

        @Override
        public String toString() {
            // Builds one line that nests Branch.toString, Restaurant.toString and each Media
            // entry's toString; id is not among the printed fields, so entries differing only in
            // id print the same.
            return "ClassPojo [text = " + text + ", verified = " + verified + ", food = " + food + ", lookandfeel = " + lookandfeel + ", dated = " + dated + ", service = " + service + ", branch = " + branch + ", restaurant = " + restaurant + ", overall = " + overall + ", type = " + type + ", media = " + media + ", orderId = " + orderId + "]";
        }
    }

    /**
     * Inner class like Response: construction needs an outer UserReviewResponse instance, which a
     * caller holding only a static Data must first obtain.
     */
    public class Restaurant {
        public String logo;

        public String name;

        public String status;

        public String url_key;

        /**
         * Tax and avg_price are text; numeric use requires parsing, and null means the value was
         * never set.
         */
        public String tax;

        /**
         * Tags arrive as a single string; any splitting into separate tags is left to the caller.
         */
        public String tags;

        public String id;

        public String priority;

        public String avg_price;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl_key() {
            return url_key;
        }

        public String getTax() {
            return tax;
        }

        public String getTags() {
            return tags;
        }

        public String getId() {
            return id;
        }

        public String getPriority() {
            return priority;
        }

        public String getAvg_price() {
            return avg_price;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrl_key(String url_key) {
            this.url_key = url_key;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public void setAvg_price(String avg_price) {
            this.avg_price = avg_price;
        }

        @Override
        public String toString() {
            // Prints all nine fields in an order different from their declaration; null values
            // appear as null.
            return "ClassPojo [tags = " + tags + ", id = " + id + ", logo = " + logo + ", tax = " + tax + ", status = " + status + ", priority = " + priority + ", name = " + name + ", url_key = " + url_key + ", avg_price = " + avg_price + "]";
        }
    }

    /**
     * Static nested, so it can be created alone; every field is a string and starts as null.
     */
    public static class Media {
        public String imageurl;

        public String title;

        public String type;

        public String id;

        public String thumburl;

        public String reviewId;

        public String path;

        public String getImageurl() {
            return imageurl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getThumburl() {
            return thumburl;
        }

        public String getReviewId() {
            return reviewId;
        }

        public String getPath() {
            return path;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setThumburl(String thumburl) {
            this.thumburl = thumburl;
        }

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            // Output includes id, thumburl, title, path, reviewId and imageurl but not type, so
            // two items differing only in type print alike.
            return "ClassPojo [id = " + id + ", thumburl = " + thumburl + ", title = " + title + ", path = " + path + ", reviewId = " + reviewId + ", imageurl = " + imageurl + "]";
        }
    }

    /**
     * Inner class, so instances require an outer UserReviewResponse; it has the most fields of any
     * type here, all strings, including coordinates, counts, charges and a commission percentage.
     */
    public class Branch {
        /**
         * Coordinates are strings; Double.parseDouble(lat) gives a number but throws on null or
         * malformed text, so check values before using them.
         */
        public String lat;

        public String minorder;

        public String stateId;

        public String url_key;

        public String ownerId;

        /**
         * Counts such as rating_count, checkin_count, reviews_count and photos_count are text;
         * parse them with Integer.parseInt, which rejects null, blank or decimal values.
         */
        public String rating_count;

        public String id;

        public String checkin_count;

        public String reviews_count;

        public String rating;

        public String house_num;

        public String street;

        public String pay_type;

        public String delivery_charges;

        public String areaId;

        public String countryId;

        public String rest_type;

        public String stage_type;

        /**
         * Popular items are held as a single string, not a list; splitting it is up to the caller.
         */
        public String popularitems;

        public String restId;

        public String photos_count;

        /**
         * Percentage kept as text; a value like 12.5 must be parsed as a decimal, since
         * Integer.parseInt would throw on it.
         */
        public String commission_percentage;

        public String cityId;

        public String status;

        /**
         * Delivery flag as text; its accepted values are not constrained here, so any string can
         * be stored.
         */
        public String isdelivery;

        public String total_rating;

        public String lng;

        public String getLat() {
            return lat;
        }

        public String getMinorder() {
            return minorder;
        }

        public String getStateId() {
            return stateId;
        }

        public String getUrl_key() {
            return url_key;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getRating_count() {
            return rating_count;
        }

        public String getId() {
            return id;
        }

        public String getCheckin_count() {
            return checkin_count;
        }

        public String getReviews_count() {
            return reviews_count;
        }

        public String getRating() {
            return rating;
        }

        public String getHouse_num() {
            return house_num;
        }

        public String getStreet() {
            return street;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getDelivery_charges() {
            return delivery_charges;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getRest_type() {
            return rest_type;
        }

        public String getStage_type() {
            return stage_type;
        }

        public String getPopularitems() {
            return popularitems;
        }

        public String getRestId() {
            return restId;
        }

        public String getPhotos_count() {
            return photos_count;
        }

        public String getCommission_percentage() {
            return commission_percentage;
        }

        public String getCityId() {
            return cityId;
        }

        public String getStatus() {
            return status;
        }

        public String getIsdelivery() {
            return isdelivery;
        }

        public String getTotal_rating() {
            return total_rating;
        }

        public String getLng() {
            return lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setMinorder(String minorder) {
            this.minorder = minorder;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public void setUrl_key(String url_key) {
            this.url_key = url_key;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public void setRating_count(String rating_count) {
            this.rating_count = rating_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCheckin_count(String checkin_count) {
            this.checkin_count = checkin_count;
        }

        public void setReviews_count(String reviews_count) {
            this.reviews_count = reviews_count;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setHouse_num(String house_num) {
            this.house_num = house_num;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setDelivery_charges(String delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setRest_type(String rest_type) {
            this.rest_type = rest_type;
        }

        public void setStage_type(String stage_type) {
            this.stage_type = stage_type;
        }

        public void setPopularitems(String popularitems) {
            this.popularitems = popularitems;
        }

        public void setRestId(String restId) {
            this.restId = restId;
        }

        public void setPhotos_count(String photos_count) {
            this.photos_count = photos_count;
        }

        public void setCommission_percentage(String commission_percentage) {
            this.commission_percentage = commission_percentage;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIsdelivery(String isdelivery) {
            this.isdelivery = isdelivery;
        }

        public void setTotal_rating(String total_rating) {
            this.total_rating = total_rating;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            // Prints all 27 fields of the branch in one line, in an order unrelated to
            // declaration; with every field null, the output still lists each name followed by
            // null.
            return "ClassPojo [delivery_charges = " + delivery_charges + ", restId = " + restId + ", cityId = " + cityId + ", isdelivery = " + isdelivery + ", ownerId = " + ownerId + ", street = " + street + ", lng = " + lng + ", house_num = " + house_num + ", areaId = " + areaId + ", checkin_count = " + checkin_count + ", id = " + id + ", total_rating = " + total_rating + ", pay_type = " + pay_type + ", photos_count = " + photos_count + ", minorder = " + minorder + ", url_key = " + url_key + ", lat = " + lat + ", countryId = " + countryId + ", stage_type = " + stage_type + ", status = " + status + ", popularitems = " + popularitems + ", rating_count = " + rating_count + ", stateId = " + stateId + ", commission_percentage = " + commission_percentage + ", reviews_count = " + reviews_count + ", rating = " + rating + ", rest_type = " + rest_type + "]";
        }
    }
}
