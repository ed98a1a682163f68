package com.alrino.blinklibrary.models.address;

import java.io.Serializable;

/**
 * A saved delivery address; long_ holds the longitude (JSON lng).
 */
public class AddressData implements Serializable {
    public String addressText;
    public String area;
    public String areaId;
    public String city;
    public String cityId;
    public String country;
    public String countryId;
    public String houseNum;
    public String id;
    public String lat;
    public String long_;
    public String state;
    public String stateId;
    public String street;

    public String getAddressText() { return addressText; }
    public void setAddressText(String addressText) { this.addressText = addressText; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public void setAreaId(String areaId) { this.areaId = areaId; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public String getHouseNum() { return houseNum; }
    public void setHouseNum(String houseNum) { this.houseNum = houseNum; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLong_() { return long_; }
    public void setLong_(String long_) { this.long_ = long_; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public void setStateId(String stateId) { this.stateId = stateId; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
}
