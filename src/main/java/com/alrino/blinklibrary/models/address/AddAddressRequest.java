package com.alrino.blinklibrary.models.address;

/**
 * A new address, under the keys the address list is read with.
 */
public class AddAddressRequest {
    public String house_num;
    public String street;
    /**
     * Coordinates go as strings, so whatever text is set is sent unchanged, with no number
     * formatting.
     */
    public String lat;
    public String lng;
    public String addressText;

    public void setHouse_num(String house_num) { this.house_num = house_num; }
    public void setStreet(String street) { this.street = street; }
    public void setLat(String lat) { this.lat = lat; }
    public void setLng(String lng) { this.lng = lng; }
    public void setAddressText(String addressText) { this.addressText = addressText; }
}
