/*
 * Models a nested response: a Response with msg, status and a list of Data, each Data holding a
 * city, id and list of Geofences, and each Geofences holding area details plus a polygon kept as
 * one string. That string stays raw; getGeoFence parses it into LatLng points on every call, while
 * getGeoFenceString returns it untouched. The outer class and its three nested classes implement
 * Serializable, so the whole tree can go through Java serialization.
 */
package com.alrino.blinklibrary.models;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantGeofenceResponse implements Serializable {

    public Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Geofences, Response and Data are non-static inner classes, so each instance keeps a hidden
     * reference to an enclosing RestaurantGeofenceResponse; creating one needs an outer instance,
     * and serializing one also serializes that outer object.
     */
    public class Geofences implements Serializable {
        public String area_name, createdAt, delivery_charges, geofence_id, id, lat, lng, max_delivery_time, min_order, rest_brId, url_key;
        public String geoFence;
        public int index;

        // Parses "[lat, lng],[lat, lng],..." into a list of points
        private ArrayList<LatLng> getGoeFenceList(String g_Fence) {
            ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
            // Splitting on "]," yields one piece per point, e.g. "[24.8, 67.0],[24.9, 67.1]" gives
            // "[24.8, 67.0" and "[24.9, 67.1]".
            String[] split = g_Fence.split("],");
            for (String s : split) {
                // Removing every bracket leaves "24.8, 67.0"; a leading space left by a "], ["
                // separator is harmless because Double.parseDouble trims it.
                String value = s.replace("[", "").replace("]", "");
                // The two numbers must be separated by a comma and a space; "24.8,67.0" yields one
                // element, and reading index 1 below throws ArrayIndexOutOfBoundsException.
                String[] latlng = value.split(", ");
                // An empty or non-numeric part, including an empty geoFence string, throws
                // NumberFormatException and nothing is caught, so no list is returned. LatLng
                // clamps latitude to -90..90 and wraps longitude into -180..180.
                latLngList.add(new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1])));
            }
            return latLngList;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDelivery_charges() {
            return delivery_charges;
        }

        /**
         * Builds a new list on each call, so repeated calls repeat the parse and edits to the
         * returned list never touch geoFence; a null geoFence throws NullPointerException at
         * split.
         */
        public ArrayList<LatLng> getGeoFence() {
            return getGoeFenceList(this.geoFence);
        }

        public String getGeoFenceString() {
            return this.geoFence;
        }

        public String getGeofence_id() {
            return geofence_id;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getMax_delivery_time() {
            return max_delivery_time;
        }

        public String getMin_order() {
            return min_order;
        }

        public String getRest_brId() {
            return rest_brId;
        }

        public String getUrl_key() {
            return url_key;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDelivery_charges(String delivery_charges) {
            this.delivery_charges = delivery_charges;
        }

        public void setGeoFence(String geoFence) {
            this.geoFence = geoFence;
        }

        public void setGeofence_id(String geofence_id) {
            this.geofence_id = geofence_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setMax_delivery_time(String max_delivery_time) {
            this.max_delivery_time = max_delivery_time;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public void setRest_brId(String rest_brId) {
            this.rest_brId = rest_brId;
        }

        public void setUrl_key(String url_key) {
            this.url_key = url_key;
        }
    }

    public class Response implements Serializable {
        public ArrayList<Data> data;
        public String msg, status;

        public ArrayList<Data> getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public class Data implements Serializable {
        public String city, id;
        public ArrayList<Geofences> geofences;
        public int index;

        public String getCity() {
            return city;
        }

        public ArrayList<Geofences> getGeofences() {
            return geofences;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setGeofences(ArrayList<Geofences> geofences) {
            this.geofences = geofences;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
