/*
 * Turns order JSON from Gson's tree model into OrderData objects with nested user, branch,
 * address, log and line-item models. parse is the only public entry point. It accepts either an
 * array of orders or one order object and returns a list, passing each object to parseData, which
 * calls the smaller helpers for each nested object. Every scalar is read with getAsString, so
 * numbers arrive as their text form. The parser holds no fields, so nothing is shared between
 * calls.
 */
package com.alrino.blinklibrary.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alrino.blinklibrary.models.order.OrderData;
import com.alrino.blinklibrary.models.order.OrderDetails;
import com.alrino.blinklibrary.models.order.Orderlogs;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.ArrayList;

public class OrderParser {

    /**
     * Maps the restaurantBranch object of an order. Every key here is required: a missing key or a
     * JSON null value makes the read throw, which aborts the whole parse call.
     */
    private OrderData.RestaurantBranch parseBranchDetail(JsonObject jsonObject) {
        OrderData.RestaurantBranch branch = new OrderData.RestaurantBranch();
        branch.setArea(jsonObject.get("area").getAsString());
        branch.setBranchContacts(jsonObject.get("branchContacts").getAsString());
        branch.setCity(jsonObject.get("city").getAsString());
        branch.setCountry(jsonObject.get("country").getAsString());
        branch.setHouseNum(jsonObject.get("house_num").getAsString());
        branch.setId(jsonObject.get("id").getAsString());
        branch.setLogoUrl(jsonObject.get("logoUrl").getAsString());
        // The thumbnail URL is not read from the JSON; Utility derives it from the same logoUrl
        // value.
        branch.setThumbLogoUrl(Utility.getThumbLogoUrl(jsonObject.get("logoUrl").getAsString()));
        branch.setName(jsonObject.get("name").getAsString());
        branch.setStage_type(jsonObject.get("stage_type").getAsString());
        branch.setState(jsonObject.get("state").getAsString());
        branch.setStreet(jsonObject.get("street").getAsString());
        branch.setLat(jsonObject.get("lat").getAsString());
        branch.setLng(jsonObject.get("lng").getAsString());
        return branch;
    }

    /**
     * Maps one order object. Keys read without a has() check are required, and a missing one
     * throws. The guarded keys further down may be absent or null, and their setters are then
     * never called.
     */
    private OrderData parseData(JsonObject jsonObject) {
        OrderData details = new OrderData();
        details.setId(jsonObject.get("id").getAsString());
        details.setNumericOrderId(jsonObject.get("numericOrderId").getAsString());
        details.setDeliverycharges(jsonObject.get("deliverycharges").getAsString());
        details.setDeliveryEta(jsonObject.get("deliveryEta").getAsString());
        details.setDeliveryType(jsonObject.get("deliveryType").getAsString());
        details.setInstruction(jsonObject.get("instruction").getAsString());
        details.setIsActionByUser(jsonObject.get("isActionByUser").getAsString());
        details.setDispute_status(jsonObject.get("dispute_status").getAsString());

        // A key the server sends as JSON null counts as absent, like the guarded keys below.
        if (jsonObject.has("branch_stage_type") && !jsonObject.get("branch_stage_type").isJsonNull())
            details.setBranch_stage_type(jsonObject.get("branch_stage_type").getAsString());

        if (jsonObject.has("agent_id") && !jsonObject.get("agent_id").isJsonNull()) {
            details.setAgent_id(jsonObject.get("agent_id").getAsString());
        }
        if (jsonObject.has("rider_id") && !jsonObject.get("rider_id").isJsonNull()) {
            details.setRider_id(jsonObject.get("rider_id").getAsString());
        }
        if (jsonObject.has("rider_name") && !jsonObject.get("rider_name").isJsonNull()) {
            details.setRider_name(jsonObject.get("rider_name").getAsString());
        }
        if (jsonObject.has("rider_no") && !jsonObject.get("rider_no").isJsonNull()) {
            details.setRider_no(jsonObject.get("rider_no").getAsString());
        }


        details.setOrdertime(jsonObject.get("ordertime").getAsString());
        details.setOrderType(jsonObject.get("orderType").getAsString());
        details.setStatus(jsonObject.get("status").getAsString());
        // Amounts stay in their JSON text form, so a numeric subtotal of 250 is stored as "250"
        // and 250.5 as "250.5".
        details.setSubtotal(jsonObject.get("subtotal").getAsString());
        details.setTax(jsonObject.get("tax").getAsString());
        details.setReview_status(jsonObject.get("review_status").getAsString());
        details.setTaxAmount(jsonObject.get("taxAmount").getAsString());
        details.setTotalprice(jsonObject.get("totalprice").getAsString());
        details.setUniqueCode(jsonObject.get("uniqueCode").getAsString());
        details.setPreOrderDeliveryTime(jsonObject.get("preOrderDeliveryTime").getAsString());
        details.setUserAddressText(jsonObject.get("userAddressText").getAsString());
        // Both nested objects must be present and be objects, because getAsJsonObject throws on
        // null or on any other element type.
        details.setUser(parseUserDetail(jsonObject.get("user").getAsJsonObject()));
        details.setRestaurantBranch(parseBranchDetail(jsonObject.get("restaurantBranch").getAsJsonObject()));

        details.setLoyalty_amount(jsonObject.get("loyalty_amount").getAsString());
        details.setUser_wallet_credit(jsonObject.get("user_wallet_credit").getAsString());
        details.setUser_wallet_to_add(jsonObject.get("user_wallet_to_add").getAsString());

        // Unlike "user" and "restaurantBranch", the delivery address is optional. When it is
        // absent or null, no address is set on the order.
        if (jsonObject.has("userAddress") && !jsonObject.get("userAddress").isJsonNull()) {
            details.setUserAddress(parseUserAddress(jsonObject.get("userAddress").getAsJsonObject()));
        }

        if (jsonObject.has("dispute_datetime") && !jsonObject.get("dispute_datetime").isJsonNull()) {
            details.setDispute_datetime(jsonObject.get("dispute_datetime").getAsString());
        }
        if (jsonObject.has("dispute_text") && !jsonObject.get("dispute_text").isJsonNull()) {
            details.setDispute_text(jsonObject.get("dispute_text").getAsString());
        }
        if (jsonObject.has("promoCode") && !jsonObject.get("promoCode").isJsonNull()) {
            details.setPromoCode(jsonObject.get("promoCode").getAsString());
        }
        if (jsonObject.has("promoDiscount") && !jsonObject.get("promoDiscount").isJsonNull()) {
            details.setPromoDiscount(jsonObject.get("promoDiscount").getAsString());
        }
        if (jsonObject.has("paymentType") && !jsonObject.get("paymentType").isJsonNull()) {
            details.setPaymentType(jsonObject.get("paymentType").getAsString());
        }
        if (jsonObject.has("paymentVerificationStatus") && !jsonObject.get("paymentVerificationStatus").isJsonNull()) {
            details.setPaymentVerificationStatus(jsonObject.get("paymentVerificationStatus").getAsString());
        }

        // Logs become an empty list when the key is absent, one entry per element when it holds an
        // array, and a one-entry list when it holds a single object. There is no null check here,
        // so whenever the key is present it must hold an array or an object.
        ArrayList<Orderlogs> logs = new ArrayList<>();
        if (jsonObject.has("orderlogs")) {
            if (jsonObject.get("orderlogs").isJsonArray()) {
                JsonArray array = jsonObject.getAsJsonArray("orderlogs");
                for (int i = 0; i < array.size(); i++) {
                    logs.add(parseLog(array.get(i).getAsJsonObject()));
                }
            } else {
                logs.add(parseLog(jsonObject.getAsJsonObject("orderlogs")));
            }
        }
        // setOrderlogs is called in every case, with an empty list when the order carried no logs.
        details.setOrderlogs(logs);

        // Line items follow the same three cases as the logs. For example, an orderDetails array
        // of three objects yields three OrderDetails in array order.
        ArrayList<OrderDetails> orderDetails = new ArrayList<>();
        if (jsonObject.has("orderDetails")) {
            if (jsonObject.get("orderDetails").isJsonArray()) {
                JsonArray array = jsonObject.getAsJsonArray("orderDetails");
                for (int i = 0; i < array.size(); i++) {
                    orderDetails.add(parseDetail(array.get(i).getAsJsonObject()));
                }
            } else {
                orderDetails.add(parseDetail(jsonObject.getAsJsonObject("orderDetails")));
            }
        }
        details.setOrderDetails(orderDetails);

        return details;
    }

    /**
     * Maps one line item. All four keys are required, and quantity and price are kept as text.
     */
    private OrderDetails parseDetail(JsonObject jsonObject) {
        OrderDetails details = new OrderDetails();
        details.setDetails(jsonObject.get("details").getAsString());
        details.setId(jsonObject.get("id").getAsString());
        details.setPrice(jsonObject.get("price").getAsString());
        details.setQuantity(jsonObject.get("quantity").getAsString());
        return details;
    }

    /**
     * Maps one status-log entry from its snake_case keys. All four keys are required.
     */
    private Orderlogs parseLog(JsonObject jsonObject) {
        Orderlogs log = new Orderlogs();
        log.setActionTime(jsonObject.get("action_time").getAsString());
        log.setId(jsonObject.get("id").getAsString());
        log.setOrderStatus(jsonObject.get("order_status").getAsString());
        log.setStatusText(jsonObject.get("status_text").getAsString());
        return log;
    }

    /**
     * Only addressText may be missing or null. Every other key is required and throws when absent.
     */
    private OrderData.UserAddress parseUserAddress(JsonObject jsonObject) {
        OrderData.UserAddress userAddress = new OrderData.UserAddress();
        if (jsonObject.has("addressText") && !jsonObject.get("addressText").isJsonNull()) {
            userAddress.setAddressText(jsonObject.get("addressText").getAsString());
        }
        userAddress.setHouseNum(jsonObject.get("house_num").getAsString());
        userAddress.setId(jsonObject.get("id").getAsString());
        userAddress.setLat(jsonObject.get("lat").getAsString());
        // The JSON key "lng" is stored through setLong_.
        userAddress.setLong_(jsonObject.get("lng").getAsString());
        userAddress.setStreet(jsonObject.get("street").getAsString());
        return userAddress;
    }

    /**
     * Maps the nested user. Every key is required, and counters such as ratings and reviews are
     * read as text like the rest.
     */
    private OrderData.User parseUserDetail(JsonObject jsonObject) {
        OrderData.User user = new OrderData.User();
        user.setBeenPlaces(jsonObject.get("beenplaces").getAsString());
        user.setEmail(jsonObject.get("email").getAsString());
        user.setFullname(jsonObject.get("fullname").getAsString());
        user.setId(jsonObject.get("id").getAsString());
        user.setLat(jsonObject.get("lat").getAsString());
        user.setLng(jsonObject.get("lng").getAsString());
        user.setPhone(jsonObject.get("phone").getAsString());
        user.setPhotos(jsonObject.get("photos").getAsString());
        user.setRatings(jsonObject.get("ratings").getAsString());
        user.setReviews(jsonObject.get("reviews").getAsString());
        user.setTotalAchievements(jsonObject.get("totalAchievements").getAsString());
        return user;
    }


    /**
     * Returns the orders in input order. Array elements that are not objects make getAsJsonObject
     * throw. A non-array element that is not an object, such as JSON null, fails the cast in the
     * else branch. Exceptions from parseData are not caught, so one malformed order fails the
     * whole call.
     */
    public ArrayList<OrderData> parse(JsonElement jsonObject) {
        ArrayList<OrderData> dataList = new ArrayList<>();
        if (jsonObject.isJsonArray()) {
            JsonArray array = (JsonArray) jsonObject;
            for (int i = 0; i < array.size(); i++) {
                dataList.add(parseData(array.get(i).getAsJsonObject()));
            }
        } else {
            dataList.add(parseData((JsonObject) jsonObject));
        }
        return dataList;
    }
}
