/*
 * Turns Gson JSON into AddressData objects, accepting either an array of address objects or one
 * bare object. parse picks the shape and hands each object to parseData, so the result is a list
 * in both cases, with one entry for a single object.
 */
package com.alrino.blinklibrary.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.models.address.AddressData;

import java.util.ArrayList;

public class AddressParser {
    private AddressData parseData(JsonObject json){
        AddressData addressModel = new AddressData();
        // When addressText is present it replaces the whole area, city, country and state block,
        // so none of those fields or their ids are read.
        if (json.has("addressText")){
            addressModel.setAddressText(json.get("addressText").getAsString());
        }else {
            if (json.has("area")){
                addressModel.setArea(json.get("area").getAsString());
            }
            // The id keys are read without a has check; Gson's get returns null for a missing key,
            // so an absent areaId, cityId, countryId or stateId ends in a NullPointerException.
            addressModel.setAreaId(json.get("areaId").getAsString());
            if (json.has("city")){
                addressModel.setCity(json.get("city").getAsString());
            }
            addressModel.setCityId(json.get("cityId").getAsString());

            if (json.has("country")){
                addressModel.setCountry(json.get("country").getAsString());
            }
            addressModel.setCountryId(json.get("countryId").getAsString());

            if (json.has("state")){
                addressModel.setState(json.get("state").getAsString());
            }
            addressModel.setStateId(json.get("stateId").getAsString());
        }

        // These keys are read in both branches and likewise must be present.
        addressModel.setHouseNum(json.get("house_num").getAsString());
        addressModel.setId(json.get("id").getAsString());
        addressModel.setLat(json.get("lat").getAsString());
        // The JSON key lng is stored through setLong_.
        addressModel.setLong_(json.get("lng").getAsString());
        addressModel.setStreet(json.get("street").getAsString());
        return addressModel;
    }

    public ArrayList<AddressData> parse(JsonElement jsonArray){
        ArrayList<AddressData> addressList = new ArrayList<>();
        if (jsonArray.isJsonArray()){
            JsonArray jArray = (JsonArray) jsonArray;
            for (int i=0; i<jArray.size(); i++) {
                AddressData addressModel = parseData(jArray.get(i).getAsJsonObject());
                addressList.add(addressModel);
            }
        }else {
            // Anything other than an array is cast to JsonObject, so a primitive or JSON null
            // throws ClassCastException.
            JsonObject jObj = (JsonObject) jsonArray;
            addressList.add(parseData(jObj));
        }

        return addressList;
    }
}
