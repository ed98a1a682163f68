/*
 * Holds the fields of a payment result as plain text. Every field is a public String named in
 * snake_case, and each has a getter and setter that read or write it directly, so field access and
 * the accessors always see the same value. Nothing is converted, checked or defaulted: a value
 * never supplied stays null, and amounts, codes and statuses all stay as strings. No renaming
 * annotations are present, so anything that fills the object by field name needs keys spelled
 * exactly like these fields.
 */
package com.alrino.blinklibrary.models;

/**
 * No toString, equals or hashCode is overridden, so printing an instance shows only the class name
 * and identity hash, and two instances with identical fields are not equal.
 */
public class CCAvenueResponse {
    /**
     * order_id and tracking_id are separate fields with no link enforced between them here, and
     * either can be null on its own.
     */
    public String order_id;
    public String status_message;
    public String tracking_id;
    public String currency;
    /**
     * status_code is text, so compare it as a string with the literal first, as in
     * "X".equals(getStatus_code()); that form gives false, not a NullPointerException, when the
     * field was never set.
     */
    public String status_code;
    public String offer_type;
    public String eci_value;
    public String bank_qsi_no;
    public String offer_code;
    /**
     * failure_message and status_message are independent; nothing here fills one from the other.
     */
    public String failure_message;
    public String payment_mode;
    public String bank_ref_no;
    /**
     * Card and billing details are stored exactly as given; this class masks, trims or formats
     * none of them.
     */
    public String card_name;
    public String card_holder_name;
    public String delivery_name;
    public String delivery_country;
    public String delivery_tel;
    public String billing_country;
    /**
     * The merchant_param fields are declared in the order 2, 3, 1, 4, 5, 6; declaration order has
     * no effect on access, and all six behave alike.
     */
    public String merchant_param2;
    public String merchant_param3;
    public String merchant_param1;
    public String billing_name;
    public String billing_state;
    public String merchant_param4;
    public String merchant_param5;
    public String merchant_param6;
    public String billing_tel;
    /**
     * amount is text such as "100.00"; parse it, for example with new BigDecimal(getAmount()),
     * before any arithmetic, and expect a null or empty value to make that parse throw.
     */
    public String amount;
    public String response_type;
    public String bank_receipt_no;
    public String billing_zip;
    /**
     * discount_value is also text, and no code here applies it to amount.
     */
    public String discount_value;
    /**
     * order_status is kept apart from status_code and status_message; this class neither derives
     * nor reconciles them.
     */
    public String order_status;
    public String billing_email;
    public String delivery_state;
    /**
     * vault stays a string like every other field; no boolean is read from it.
     */
    public String vault;
    public String delivery_address;
    public String billing_address;
    public String billing_city;
    public String delivery_zip;
    /**
     * mer_amount is held separately from amount and is never compared or computed against it here.
     */
    public String mer_amount;
    public String delivery_city;

    /**
     * Each getter returns its field as it is, so it gives null for a value that was never set.
     */
    public String getOrder_id() {
        return order_id;
    }

    public String getStatus_message() {
        return status_message;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public String getEci_value() {
        return eci_value;
    }

    public String getBank_qsi_no() {
        return bank_qsi_no;
    }

    public String getOffer_code() {
        return offer_code;
    }

    public String getFailure_message() {
        return failure_message;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getBank_ref_no() {
        return bank_ref_no;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_holder_name() {
        return card_holder_name;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public String getDelivery_country() {
        return delivery_country;
    }

    public String getDelivery_tel() {
        return delivery_tel;
    }

    public String getBilling_country() {
        return billing_country;
    }

    public String getMerchant_param2() {
        return merchant_param2;
    }

    public String getMerchant_param3() {
        return merchant_param3;
    }

    public String getMerchant_param1() {
        return merchant_param1;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public String getBilling_state() {
        return billing_state;
    }

    public String getMerchant_param4() {
        return merchant_param4;
    }

    public String getMerchant_param5() {
        return merchant_param5;
    }

    public String getMerchant_param6() {
        return merchant_param6;
    }

    public String getBilling_tel() {
        return billing_tel;
    }

    public String getAmount() {
        return amount;
    }

    public String getResponse_type() {
        return response_type;
    }

    public String getBank_receipt_no() {
        return bank_receipt_no;
    }

    public String getBilling_zip() {
        return billing_zip;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public String getDelivery_state() {
        return delivery_state;
    }

    public String getVault() {
        return vault;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getBilling_address() {
        return billing_address;
    }

    public String getBilling_city() {
        return billing_city;
    }

    public String getDelivery_zip() {
        return delivery_zip;
    }

    public String getMer_amount() {
        return mer_amount;
    }

    public String getDelivery_city() {
        return delivery_city;
    }

    /**
     * Each setter assigns without validation: null and "" are accepted, and the last write wins.
     * Because the fields are public, code can also assign them directly and bypass these setters.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public void setEci_value(String eci_value) {
        this.eci_value = eci_value;
    }

    public void setBank_qsi_no(String bank_qsi_no) {
        this.bank_qsi_no = bank_qsi_no;
    }

    public void setOffer_code(String offer_code) {
        this.offer_code = offer_code;
    }

    public void setFailure_message(String failure_message) {
        this.failure_message = failure_message;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setBank_ref_no(String bank_ref_no) {
        this.bank_ref_no = bank_ref_no;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_holder_name(String card_holder_name) {
        this.card_holder_name = card_holder_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public void setDelivery_country(String delivery_country) {
        this.delivery_country = delivery_country;
    }

    public void setDelivery_tel(String delivery_tel) {
        this.delivery_tel = delivery_tel;
    }

    public void setBilling_country(String billing_country) {
        this.billing_country = billing_country;
    }

    public void setMerchant_param2(String merchant_param2) {
        this.merchant_param2 = merchant_param2;
    }

    public void setMerchant_param3(String merchant_param3) {
        this.merchant_param3 = merchant_param3;
    }

    public void setMerchant_param1(String merchant_param1) {
        this.merchant_param1 = merchant_param1;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public void setBilling_state(String billing_state) {
        this.billing_state = billing_state;
    }

    public void setMerchant_param4(String merchant_param4) {
        this.merchant_param4 = merchant_param4;
    }

    public void setMerchant_param5(String merchant_param5) {
        this.merchant_param5 = merchant_param5;
    }

    public void setMerchant_param6(String merchant_param6) {
        this.merchant_param6 = merchant_param6;
    }

    public void setBilling_tel(String billing_tel) {
        this.billing_tel = billing_tel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setResponse_type(String response_type) {
        this.response_type = response_type;
    }

    public void setBank_receipt_no(String bank_receipt_no) {
        this.bank_receipt_no = bank_receipt_no;
    }

    public void setBilling_zip(String billing_zip) {
        this.billing_zip = billing_zip;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public void setDelivery_state(String delivery_state) {
        this.delivery_state = delivery_state;
    }

    public void setVault(String vault) {
        this.vault = vault;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    public void setBilling_city(String billing_city) {
        this.billing_city = billing_city;
    }

    public void setDelivery_zip(String delivery_zip) {
        this.delivery_zip = delivery_zip;
    }

    public void setMer_amount(String mer_amount) {
        this.mer_amount = mer_amount;
    }

    public void setDelivery_city(String delivery_city) {
        this.delivery_city = delivery_city;
    }
}
