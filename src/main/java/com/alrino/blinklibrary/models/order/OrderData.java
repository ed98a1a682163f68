/*
 * Holds one order as a mutable set of values: top-level order fields, nested customer, address and
 * branch records, and two lists whose element types are declared elsewhere. Every field is public
 * and also has a plain getter and setter, so both routes read and write the same storage, and
 * neither checks or converts anything. Amounts, times, ids and statuses are all strings, and any
 * parsing is left to callers. The outer class and its three static nested classes implement
 * Serializable, so a whole order graph can be written out together. Each type's toString builds a
 * "ClassPojo [...]" text from a chosen subset of its fields.
 */
package com.alrino.blinklibrary.models.order;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class implements Serializable, Java serialization writes every non-transient field,
 * including the nested records and both lists, along with the order. Writing fails with
 * NotSerializableException if any non-null field holds an object whose runtime type is not
 * serializable.
 */
public class OrderData implements Serializable {
    /**
     * Apart from branch_stage_type, no field has an initializer, so each of them is null on a
     * fresh instance until a setter, a direct assignment or deserialization fills it.
     */
    public String agent_id;
    public String deliveryEta;
    public String deliveryType;
    /**
     * This charge, like subtotal, tax, taxAmount, totalprice, promoDiscount and loyalty_amount
     * below, is kept as text. Nothing in this class adds the amounts up or checks that they agree
     * with totalprice.
     */
    public String deliverycharges;
    public String dispute_datetime;
    public String dispute_status;
    public String dispute_text;
    public String id;
    public String instruction;
    public String isActionByUser;
    public String loyalty_amount;
    public String numericOrderId;
    /**
     * The list is held by reference: the getter hands back this same list, so entries added or
     * removed through it change this order directly.
     */
    public ArrayList<OrderDetails> orderDetails;
    public String orderType;
    /**
     * Held by reference in the same way as orderDetails; it is null until a list is assigned.
     */
    public ArrayList<Orderlogs> orderlogs;
    public String ordertime;
    public String paymentType;
    public String paymentVerificationStatus;
    public String preOrderDeliveryTime;
    public String promoCode;
    public String promoDiscount;
    public String reason;
    /**
     * Nested branch record. When it is null, toString prints the word null in its place.
     */
    public RestaurantBranch restaurantBranch;
    public String review_status;
    public String rider_id;
    public String rider_name;
    public String rider_no;
    public String status;
    public String subtotal;
    public String tax;
    public String taxAmount;
    public String totalprice;
    /**
     * This is the only field with a default. A new instance starts with the string 1 here, while
     * RestaurantBranch.stage_type starts null, and no code in this class copies one value into the
     * other.
     */
    public String branch_stage_type = "1";
    /**
     * Every getter returns its field exactly as stored, null included; none of them formats a
     * value or supplies a default.
     */
    public String getAgent_id() {
        return agent_id;
    }

    public String getBranch_stage_type() {
        return branch_stage_type;
    }

    public String getDeliveryEta() {
        return deliveryEta;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliverycharges() {
        return deliverycharges;
    }

    public String getDispute_datetime() {
        return dispute_datetime;
    }

    public String getDispute_status() {
        return dispute_status;
    }

    public String getDispute_text() {
        return dispute_text;
    }

    public String getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getIsActionByUser() {
        return isActionByUser;
    }

    public String getLoyalty_amount() {
        return loyalty_amount;
    }

    public String getNumericOrderId() {
        return numericOrderId;
    }

    /**
     * Returns the stored list itself, not a copy, or null when none was set, so callers that
     * iterate it must handle the null case.
     */
    public ArrayList<OrderDetails> getOrderDetails() {
        return orderDetails;
    }

    public String getOrderType() {
        return orderType;
    }

    public ArrayList<Orderlogs> getOrderlogs() {
        return orderlogs;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentVerificationStatus() {
        return paymentVerificationStatus;
    }

    public String getPreOrderDeliveryTime() {
        return preOrderDeliveryTime;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoDiscount() {
        return promoDiscount;
    }

    public String getReason() {
        return reason;
    }

    public RestaurantBranch getRestaurantBranch() {
        return restaurantBranch;
    }

    public String getReview_status() {
        return review_status;
    }

    public String getRider_id() {
        return rider_id;
    }

    public String getRider_name() {
        return rider_name;
    }

    public String getRider_no() {
        return rider_no;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getTax() {
        return tax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTotalprice() {
        return totalprice;
    }

    /**
     * These getters read fields declared further down. Inside a method, Java resolves a field
     * regardless of where it is declared in the class, so the order of the declarations does not
     * affect behaviour.
     */
    public String getUniqueCode() {
        return uniqueCode;
    }

    public User getUser() {
        return user;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public String getUserAddressText() {
        return userAddressText;
    }

    public String getUser_wallet_credit() {
        return user_wallet_credit;
    }

    public String getUser_wallet_to_add() {
        return user_wallet_to_add;
    }

    /**
     * These fields belong to the object like the ones above and are serialized with it; uniqueCode
     * is the value passed to StringBuilderUtil.appendTwo at the end of toString.
     */
    public String uniqueCode;
    public User user;
    public UserAddress userAddress;
    public String userAddressText;
    public String user_wallet_credit;
    public String user_wallet_to_add;



    /**
     * Each setter assigns its argument unchanged, with no validation or trimming. Passing null
     * clears the value, and a later call simply overwrites an earlier one.
     */
    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    /**
     * Setting this replaces the default of 1; passing null leaves the field null rather than
     * restoring that default.
     */
    public void setBranch_stage_type(String branch_stage_type) {
        this.branch_stage_type = branch_stage_type;
    }

    public void setDeliveryEta(String deliveryEta) {
        this.deliveryEta = deliveryEta;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliverycharges(String deliverycharges) {
        this.deliverycharges = deliverycharges;
    }

    public void setDispute_datetime(String dispute_datetime) {
        this.dispute_datetime = dispute_datetime;
    }

    public void setDispute_status(String dispute_status) {
        this.dispute_status = dispute_status;
    }

    public void setDispute_text(String dispute_text) {
        this.dispute_text = dispute_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setIsActionByUser(String isActionByUser) {
        this.isActionByUser = isActionByUser;
    }

    public void setLoyalty_amount(String loyalty_amount) {
        this.loyalty_amount = loyalty_amount;
    }

    public void setNumericOrderId(String numericOrderId) {
        this.numericOrderId = numericOrderId;
    }

    /**
     * Stores the caller's list instance rather than a copy, so changes the caller later makes to
     * that list show up in this order.
     */
    public void setOrderDetails(ArrayList<OrderDetails> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderlogs(ArrayList<Orderlogs> orderlogs) {
        this.orderlogs = orderlogs;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentVerificationStatus(String paymentVerificationStatus) {
        this.paymentVerificationStatus = paymentVerificationStatus;
    }

    public void setPreOrderDeliveryTime(String preOrderDeliveryTime) {
        this.preOrderDeliveryTime = preOrderDeliveryTime;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRestaurantBranch(RestaurantBranch restaurantBranch) {
        this.restaurantBranch = restaurantBranch;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }

    public void setRider_no(String rider_no) {
        this.rider_no = rider_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserAddressText(String userAddressText) {
        this.userAddressText = userAddressText;
    }

    public void setUser_wallet_credit(String user_wallet_credit) {
        this.user_wallet_credit = user_wallet_credit;
    }

    public void setUser_wallet_to_add(String user_wallet_to_add) {
        this.user_wallet_to_add = user_wallet_to_add;
    }

    @Override
    public String toString() {
        // Appends label and value pairs in a fixed order that differs from the field order, then
        // passes the builder, uniqueCode and the closing bracket to StringBuilderUtil.appendTwo
        // and returns its result. StringBuilder.append prints a null field as null, and the lists,
        // branch and user are rendered through their own toString. For example, with status 3 and
        // nothing else set, the text begins "ClassPojo [orderDetails = null, orderType = null,
        // status = 3". Dispute, rider, promo, payment, wallet, userAddress and branch_stage_type
        // fields are not included.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [orderDetails = ").append(orderDetails).append(", orderType = ").append(orderType).append(", status = ").append(status).append(", reason = ").append(reason).append(", totalprice = ").append(totalprice).append(", restaurantBranch = ").append(restaurantBranch).append(", ordertime = ").append(ordertime).append(", userAddressText = ").append(userAddressText).append(", subtotal = ").append(subtotal).append(", orderlogs = ").append(orderlogs).append(", id = ").append(id).append(", tax = ").append(tax).append(", deliveryEta = ").append(deliveryEta).append(", deliverycharges = ").append(deliverycharges).append(", instruction = ").append(instruction).append(", user = ").append(user).append(", uniqueCode = "), uniqueCode, "]");
    }

    /**
     * Customer record held in OrderData.user. Because the class is static, it carries no reference
     * to an enclosing OrderData and can be created on its own.
     */
    public static class User implements Serializable{


        public String beenPlaces;
        public String email;
        public String fullname;
        public String id;
        /**
         * Coordinates are strings here, so callers must parse them before any numeric use, and a
         * malformed value is only detected at that point.
         */
        public String lat;
        public String lng;
        public String phone;
        public String photos;
        public String ratings;
        public String reviews;
        public String totalAchievements;

        /**
         * Like the outer class, these getters return the raw field values with no conversion.
         */
        public String getBeenPlaces() {
            return beenPlaces;
        }

        public String getEmail() {
            return email;
        }

        public String getFullname() {
            return fullname;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotos() {
            return photos;
        }

        public String getRatings() {
            return ratings;
        }

        public String getReviews() {
            return reviews;
        }

        public String getTotalAchievements() {
            return totalAchievements;
        }

        /**
         * The setters store their argument as given and never reject null or empty text.
         */
        public void setBeenPlaces(String beenPlaces) {
            this.beenPlaces = beenPlaces;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public void setRatings(String ratings) {
            this.ratings = ratings;
        }

        public void setReviews(String reviews) {
            this.reviews = reviews;
        }

        public void setTotalAchievements(String totalAchievements) {
            this.totalAchievements = totalAchievements;
        }

        @Override
        public String toString() {
            // Lists all eleven User fields. fullname goes last and is handed with the closing
            // bracket to StringBuilderUtil.appendTwo, and any null field appears as the word null.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [photos = ").append(photos).append(", id = ").append(id).append(", reviews = ").append(reviews).append(", phone = ").append(phone).append(", beenPlaces = ").append(beenPlaces).append(", email = ").append(email).append(", totalAchievements = ").append(totalAchievements).append(", lng = ").append(lng).append(", ratings = ").append(ratings).append(", lat = ").append(lat).append(", fullname = "), fullname, "]");
        }
    }

    /**
     * Address record held in OrderData.userAddress. It keeps area, city, state and country both as
     * text and as ids, and nothing here keeps a name in step with its id.
     */
    public static class UserAddress implements Serializable{


        /**
         * This value is separate from OrderData.userAddressText, and neither is derived from the
         * other in this code.
         */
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
        /**
         * Java reserves long as a keyword, so this field name cannot drop the trailing underscore,
         * and the getter and setter carry the same suffix.
         */
        public String long_;
        public String state;
        public String stateId;
        public String street;

        /**
         * These getters return the raw values; an unset id or name comes back as null.
         */
        public String getAddressText() {
            return addressText;
        }

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLong_() {
            return long_;
        }

        public String getState() {
            return state;
        }

        public String getStateId() {
            return stateId;
        }

        public String getStreet() {
            return street;
        }

        /**
         * These setters overwrite the previous value without any check that the ids and names
         * still match.
         */
        public void setAddressText(String addressText) {
            this.addressText = addressText;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLong_(String long_) {
            this.long_ = long_;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        @Override
        public String toString() {
            // Prints thirteen of the fourteen fields and leaves out addressText. city is appended
            // last through StringBuilderUtil.appendTwo with the closing bracket.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", countryId = ").append(countryId).append(", long_ = ").append(long_).append(", area = ").append(area).append(", houseNum = ").append(houseNum).append(", cityId = ").append(cityId).append(", stateId = ").append(stateId).append(", street = ").append(street).append(", state = ").append(state).append(", lat = ").append(lat).append(", areaId = ").append(areaId).append(", country = ").append(country).append(", city = "), city, "]");
        }
    }

    /**
     * Branch record held in OrderData.restaurantBranch. Its stage_type is independent of
     * OrderData.branch_stage_type and starts null rather than 1.
     */
    public static class RestaurantBranch implements Serializable{


        public String area;
        /**
         * The contacts are one string, and this class does not split or parse them.
         */
        public String branchContacts;
        public String city;
        public String country;
        public String houseNum;
        public String id;
        public String lat;
        public String lng;
        /**
         * Both logo addresses are plain strings that are returned exactly as set, with no check of
         * their form.
         */
        public String logoUrl;
        public String name;
        public String stage_type;
        public String state;
        public String street;
        public String thumbLogoUrl;

        /**
         * Getters return the stored strings directly; coordinates included, nothing is converted.
         */
        public String getArea() {
            return area;
        }

        public String getBranchContacts() {
            return branchContacts;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public String getStage_type() {
            return stage_type;
        }

        public String getState() {
            return state;
        }

        public String getStreet() {
            return street;
        }

        public String getThumbLogoUrl() {
            return thumbLogoUrl;
        }

        /**
         * Setters replace the stored value unconditionally, and a null argument clears it.
         */
        public void setArea(String area) {
            this.area = area;
        }

        public void setBranchContacts(String branchContacts) {
            this.branchContacts = branchContacts;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStage_type(String stage_type) {
            this.stage_type = stage_type;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setThumbLogoUrl(String thumbLogoUrl) {
            this.thumbLogoUrl = thumbLogoUrl;
        }

        @Override
        public String toString() {
            // Prints ten of the fourteen fields, ending with city through
            // StringBuilderUtil.appendTwo; lat, lng, stage_type and thumbLogoUrl are not part of
            // the text.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", area = ").append(area).append(", houseNum = ").append(houseNum).append(", street = ").append(street).append(", name = ").append(name).append(", state = ").append(state).append(", branchContacts = ").append(branchContacts).append(", logoUrl = ").append(logoUrl).append(", country = ").append(country).append(", city = "), city, "]");
        }
    }
}
