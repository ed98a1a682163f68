/*
 * Holds the fields of one order as plain strings, including totals, delivery and payment details,
 * customer data and a list of line items kept in the nested OrderDetailsUpload class. Every field
 * is public and also has a getter and setter, so values can be set either way, and nothing is
 * checked, converted or computed here. The two toString methods build a bracketed text of selected
 * fields, and the order's text includes each line item's text through the list.
 */
package com.alrino.blinklibrary.models.order;

import com.alrino.blinklibrary.api.StringBuilderUtil;

import java.util.ArrayList;

/**
 * No constructor is declared, so the default one leaves every field null until a setter or a
 * direct assignment fills it; a caller that needs a value present must set it itself.
 */
public class OrderRequest {
    /**
     * Amounts such as this one, subtotal, tax and delivery charges are kept as text, so a value
     * like "12.50" is stored exactly as given, and no sum or rounding rule ties them together in
     * this class.
     */
    public String status;
    public String totalprice;
    public String subtotal;
    public String tax;
    public String deliverycharges;
    /**
     * Holds the line items and is null until set; the list reference handed in is stored directly,
     * so later changes the caller makes to that list also show up here.
     */
    public ArrayList<OrderDetailsUpload> orderDetailsUpload;
    public String ainstruction;
    public String timestamp;
    public String userId;
    public String userAddressId;
    public String restaurantBranchId;
    public String uniqueCode;
    public String appVersion;
    public String orderType;
    public String userAddressText;
    public String promo_code;
    public String promo_discount;
    public String latitude;
    public String longitude;
    public String actual_subtotal;
    public String taxAmount;
    public String customer_name;
    public String customer_phone;
    public String restId;

    /**
     * The payment, card, loyalty and wallet fields below behave like the rest: plain strings, with
     * no check here that payment_type and card_num agree.
     */
    public String payment_type;
    public String card_num;
    public String card_discount;
    public String loyalty_amount;
    public String user_wallet_to_add;
    public String user_wallet_credit;

    public String token;
    public String delivery_type;
    public String deliveryEta;
    public String preorder_deliveryTime;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getPreorder_deliveryTime() {
        return preorder_deliveryTime;
    }

    public void setPreorder_deliveryTime(String preorder_deliveryTime) {
        this.preorder_deliveryTime = preorder_deliveryTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRestId() {
        return restId;
    }

    public void setRestId(String restId) {
        this.restId = restId;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getActual_subtotal() {
        return actual_subtotal;
    }

    public void setActual_subtotal(String actual_subtotal) {
        this.actual_subtotal = actual_subtotal;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDeliveryEta() {
        return deliveryEta;
    }

    public void setDeliveryEta(String deliveryEta) {
        this.deliveryEta = deliveryEta;
    }



    public String getUserAddressText() {
        return userAddressText;
    }

    public void setUserAddressText(String userAddressText) {
        this.userAddressText = userAddressText;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getDeliverycharges() {
        return deliverycharges;
    }

    public void setDeliverycharges(String deliverycharges) {
        this.deliverycharges = deliverycharges;
    }

    /**
     * Returns the same list object this order holds, not a copy, so adding or removing items
     * through the result changes this order.
     */
    public ArrayList<OrderDetailsUpload> getOrderDetailsUpload() {
        return orderDetailsUpload;
    }

    /**
     * Stores the given reference as is; passing null clears the items, and the order's toString
     * then prints "null" in their place.
     */
    public void setOrderDetailsUpload(ArrayList<OrderDetailsUpload> orderDetailsUpload) {
        this.orderDetailsUpload = orderDetailsUpload;
    }

    public String getAinstruction() {
        return ainstruction;
    }

    public void setAinstruction(String ainstruction) {
        this.ainstruction = ainstruction;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getRestaurantBranchId() {
        return restaurantBranchId;
    }

    public void setRestaurantBranchId(String restaurantBranchId) {
        this.restaurantBranchId = restaurantBranchId;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getCard_discount() {
        return card_discount;
    }

    public void setCard_discount(String card_discount) {
        this.card_discount = card_discount;
    }

    public String getLoyalty_amount() {
        return loyalty_amount;
    }

    public void setLoyalty_amount(String loyalty_amount) {
        this.loyalty_amount = loyalty_amount;
    }

    public String getUser_wallet_to_add() {
        return user_wallet_to_add;
    }

    public void setUser_wallet_to_add(String user_wallet_to_add) {
        this.user_wallet_to_add = user_wallet_to_add;
    }

    public String getUser_wallet_credit() {
        return user_wallet_credit;
    }

    public void setUser_wallet_credit(String user_wallet_credit) {
        this.user_wallet_credit = user_wallet_credit;
    }

    public String getPromo_discount() {
        return promo_discount;
    }

    public void setPromo_discount(String promo_discount) {
        this.promo_discount = promo_discount;
    }

    /**
     * One order line. Because the class is static nested, it can be created without an
     * OrderRequest instance, as new OrderRequest.OrderDetailsUpload(). Like the outer class, every
     * field is a string left null until set.
     */
    public static class OrderDetailsUpload {
        public String details;
        public String quantity;
        public String dishId;
        public String selectedSubOptionsIds;
        public String price;
        public String is_promo_dish;
        public String apply_commission;
        public String actual_price;
        public String descr;
        public String tax_amount;

        public String getTax_amount() {
            return tax_amount;
        }

        public void setTax_amount(String tax_amount) {
            this.tax_amount = tax_amount;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getIs_promo_dish() {
            return is_promo_dish;
        }

        public void setIs_promo_dish(String is_promo_dish) {
            this.is_promo_dish = is_promo_dish;
        }

        public String getApply_commission() {
            return apply_commission;
        }

        public void setApply_commission(String apply_commission) {
            this.apply_commission = apply_commission;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getDishId() {
            return dishId;
        }

        public void setDishId(String dishId) {
            this.dishId = dishId;
        }

        public String getSelectedSubOptionsIds() {
            return selectedSubOptionsIds;
        }

        public void setSelectedSubOptionsIds(String selectedSubOptionsIds) {
            this.selectedSubOptionsIds = selectedSubOptionsIds;
        }

        /**
         * Prints only price, details, quantity and dishId. The builder ends on the dishId label,
         * and the dishId value and the closing bracket are passed to StringBuilderUtil.appendTwo,
         * whose String result is returned.
         */
        @Override
        public String toString() {
            // StringBuilder.append writes a null field as "null". With price "5" and quantity "2"
            // and nothing else set, the built text starts "ClassPojo [price = 5, details = null,
            // quantity = 2, dishId = ".
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [price = ").append(price).append(", details = ").append(details)
                    .append(", quantity = ").append(quantity).append(", dishId = "), dishId, "]");
        }
    }

    /**
     * Covers only status, totalprice, orderType, userAddressText, subtotal, orderDetailsUpload,
     * ainstruction, tax, deliverycharges, deliveryEta, userId, userAddressId, restaurantBranchId
     * and uniqueCode. The other fields, such as the promo, payment, card, wallet, coordinate,
     * customer and token fields, do not appear.
     */
    @Override
    public String toString() {
        // orderDetailsUpload goes through StringBuilder.append(Object), which uses the list's own
        // toString. That text puts each item's text inside square brackets, separated by commas,
        // such as "[ClassPojo [price = 5, ...], ClassPojo [...]]", or prints "null" when the list
        // is unset. As with the line item, the last label is left open, and uniqueCode and "]" are
        // handed to StringBuilderUtil.appendTwo.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [status = ").append(status).append(", totalprice = ").append(totalprice)
                .append(", orderType = ").append(orderType).append(", userAddressText = ").append(userAddressText)
                .append(", subtotal = ").append(subtotal).append(", orderDetailsUpload = ").append(orderDetailsUpload)
                .append(", ainstruction = ").append(ainstruction).append(", tax = ").append(tax)
                .append(", deliverycharges = ").append(deliverycharges).append(", deliveryEta = ").append(deliveryEta)
                .append(", userId = ").append(userId).append(", userAddressId = ").append(userAddressId)
                .append(", restaurantBranchId = ").append(restaurantBranchId).append(", uniqueCode = "), uniqueCode,
                "]");
    }
}
