/*
 * Mirrors a card payment result as read by Gson. The top level holds strings, an array of action
 * records, and nested objects for 3-D Secure data, customer, risk, card source, billing descriptor
 * and links. Each nested type is an inner class with getters, setters and a toString. Field names
 * serve as the JSON keys, except threeDs, which the annotation maps to "3DSecureId". Every scalar
 * value, including amount, approved and risk.flagged, is held as a string, so callers parse it
 * before use.
 */
package com.alrino.blinklibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * The outer class overrides no toString, so printing it shows only the class name and hash, while
 * each nested object prints its own fields.
 */
public class CheckoutPaymentResponse {
    /**
     * Gson's string handling reads JSON numbers and booleans as text, so an amount of 1000 becomes
     * "1000" and an approved of true becomes "true"; compare or parse accordingly.
     */
    public String amount;
    public String status;
    /**
     * A Java field name cannot start with a digit, so this annotation is what routes the
     * "3DSecureId" key to threeDs in both reading and writing; the field can be renamed freely,
     * but changing the string stops the key from reaching it.
     */
    @SerializedName("3DSecureId")
    public ThreeDs threeDs;
    /**
     * At the top level actions is an array, while _links.actions is a single object; Gson fails
     * the whole parse if a payload sends the other shape in either place.
     */
    public Actions[] actions;
    public String currency;
    public Customer customer;
    public String eci;
    public String id;
    /**
     * requested_on is kept as the raw timestamp text; nothing here turns it into a date.
     */
    public String requested_on;
    /**
     * The field and its type share the name _links; Java keeps type names and variable names
     * apart, so both resolve, and Gson reads the "_links" key into it.
     */
    public _links _links;
    public Risk risk;
    public String scheme_id;
    public Source source;
    public Billing_descriptor billing_descriptor;
    public String approved;
    public String payment_type;
    public String reference;

    /**
     * The accessor spelling differs from the field name, which does not affect parsing, because
     * Gson maps fields rather than getters and setters.
     */
    public ThreeDs get3ds() {
        return threeDs;
    }

    public void set3ds(ThreeDs _3ds) {
        this.threeDs = _3ds;
    }

    public Actions[] getActions() {
        return actions;
    }

    public String getAmount() {
        return amount;
    }

    public void setActions(Actions[] actions) {
        this.actions = actions;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEci() {
        return eci;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEci(String eci) {
        this.eci = eci;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getId() {
        return id;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public _links get_links() {
        return _links;
    }

    public Risk getRisk() {
        return risk;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void set_links(_links _links) {
        this._links = _links;
    }

    public void setRisk(Risk risk) {
        this.risk = risk;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Source getSource() {
        return source;
    }

    public Billing_descriptor getBilling_descriptor() {
        return billing_descriptor;
    }

    public void setBilling_descriptor(Billing_descriptor billing_descriptor) {
        this.billing_descriptor = billing_descriptor;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public String getRequested_on() {
        return requested_on;
    }

    public void setRequested_on(String requested_on) {
        this.requested_on = requested_on;
    }

    /**
     * Every nested type is an inner, not a static, class: creating one in code needs an enclosing
     * response, as in response.new Risk(), and each instance keeps a reference to that response.
     */
    public class _links {
        public Actions actions;
        public Refund refund;
        public Self self;

        public Actions getActions() {
            return actions;
        }

        public Refund getRefund() {
            return refund;
        }

        public Self getSelf() {
            return self;
        }

        public void setActions(Actions actions) {
            this.actions = actions;
        }

        public void setRefund(Refund refund) {
            this.refund = refund;
        }

        public void setSelf(Self self) {
            this.self = self;
        }

        @Override
        public String toString() {
            // Nested objects print through their own toString and null fields print as "null";
            // every nested type starts with "ClassPojo [", so the text does not show which type
            // produced it.
            return "ClassPojo [self = " + self + ", actions = " + actions + ", refund = " + refund + "]";
        }
    }

    public class Billing_descriptor {
        public String city;
        public String name;

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ClassPojo [city = " + city + ", name = " + name + "]";
        }
    }

    public class Customer {
        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "ClassPojo [id = " + id + "]";
        }
    }

    /**
     * Refund and Self have the same shape and the same toString output, so their printed values
     * cannot be told apart by type.
     */
    public class Refund {
        public String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        @Override
        public String toString() {
            return "ClassPojo [href = " + href + "]";
        }
    }

    /**
     * flagged is a string, so a JSON true arrives as "true", and a check must compare text rather
     * than test a boolean.
     */
    public class Risk {
        public String flagged;

        public String getFlagged() {
            return flagged;
        }

        public void setFlagged(String flagged) {
            this.flagged = flagged;
        }

        @Override
        public String toString() {
            return "ClassPojo [flagged = " + flagged + "]";
        }
    }

    public class Self {
        public String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        @Override
        public String toString() {
            return "ClassPojo [href = " + href + "]";
        }
    }

    /**
     * All 18 card fields are strings, including bin and the expiry parts; a value sent as JSON
     * text keeps any leading zero, while one sent as a JSON number arrives without it.
     */
    public class Source {
        public String avs_check;
        public String bin;
        public String card_category;
        public String type;
        public String card_type;
        public String cvv_check;
        public String expiry_year;
        public String issuer;
        public String issuer_country;
        public String payouts;
        public String fast_funds;
        public String expiry_month;
        public String product_type;
        public String product_id;
        public String fingerprint;
        public String id;
        public String last4;
        public String scheme;

        public String getAvs_check() {
            return avs_check;
        }

        public String getBin() {
            return bin;
        }

        public String getCard_category() {
            return card_category;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCvv_check() {
            return cvv_check;
        }

        public String getExpiry_month() {
            return expiry_month;
        }

        public String getExpiry_year() {
            return expiry_year;
        }

        public String getFast_funds() {
            return fast_funds;
        }

        public String getFingerprint() {
            return fingerprint;
        }

        public String getId() {
            return id;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getIssuer_country() {
            return issuer_country;
        }

        public String getLast4() {
            return last4;
        }

        public String getPayouts() {
            return payouts;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getScheme() {
            return scheme;
        }

        public String getType() {
            return type;
        }

        public void setAvs_check(String avs_check) {
            this.avs_check = avs_check;
        }

        public void setBin(String bin) {
            this.bin = bin;
        }

        public void setCard_category(String card_category) {
            this.card_category = card_category;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setCvv_check(String cvv_check) {
            this.cvv_check = cvv_check;
        }

        public void setExpiry_month(String expiry_month) {
            this.expiry_month = expiry_month;
        }

        public void setExpiry_year(String expiry_year) {
            this.expiry_year = expiry_year;
        }

        public void setFast_funds(String fast_funds) {
            this.fast_funds = fast_funds;
        }

        public void setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setIssuer_country(String issuer_country) {
            this.issuer_country = issuer_country;
        }

        public void setLast4(String last4) {
            this.last4 = last4;
        }

        public void setPayouts(String payouts) {
            this.payouts = payouts;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Lists all 18 fields, starting with last4 and in an order that differs from the
            // declarations, so every card detail held in the object appears in the output.
            return "ClassPojo [last4 = " + last4 + ", avs_check = " + avs_check + ", scheme = " + scheme + ", bin = " + bin + ", card_category = " + card_category + ", type = " + type + ", card_type = " + card_type + ", cvv_check = " + cvv_check + ", expiry_year = " + expiry_year + ", issuer = " + issuer + ", issuer_country = " + issuer_country + ", payouts = " + payouts + ", fast_funds = " + fast_funds + ", expiry_month = " + expiry_month + ", product_type = " + product_type + ", product_id = " + product_id + ", fingerprint = " + fingerprint + ", id = " + id + "]";
        }
    }

    /**
     * Each top-level array entry becomes one of these; response_code and response_summary are
     * text, so codes are compared as strings.
     */
    public class Actions {
        public String response_summary;
        public String response_code;
        public String id;
        public String type;

        public String getId() {
            return id;
        }

        public String getResponse_code() {
            return response_code;
        }

        public String getResponse_summary() {
            return response_summary;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResponse_code(String response_code) {
            this.response_code = response_code;
        }

        public void setResponse_summary(String response_summary) {
            this.response_summary = response_summary;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ClassPojo [response_summary = " + response_summary + ", response_code = " + response_code + ", id = " + id + ", type = " + type + "]";
        }
    }

    /**
     * enrolled and downgraded are strings too, and version and cryptogram are kept exactly as
     * received.
     */
    public class ThreeDs {
        public String xid;
        public String authentication_response;
        public String downgraded;
        public String version;
        public String enrolled;
        public String cryptogram;

        public String getAuthentication_response() {
            return authentication_response;
        }

        public String getCryptogram() {
            return cryptogram;
        }

        public String getDowngraded() {
            return downgraded;
        }

        public String getEnrolled() {
            return enrolled;
        }

        public String getVersion() {
            return version;
        }

        public String getXid() {
            return xid;
        }

        public void setAuthentication_response(String authentication_response) {
            this.authentication_response = authentication_response;
        }

        public void setCryptogram(String cryptogram) {
            this.cryptogram = cryptogram;
        }

        public void setDowngraded(String downgraded) {
            this.downgraded = downgraded;
        }

        public void setEnrolled(String enrolled) {
            this.enrolled = enrolled;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        /**
         * Prints all six fields in an order that differs from the declarations, cryptogram
         * included.
         */
        @Override
        public String toString() {
            return "ClassPojo [xid = " + xid + ", downgraded = " + downgraded + ", authentication_response = " + authentication_response + ", version = " + version + ", enrolled = " + enrolled + ", cryptogram = " + cryptogram + "]";
        }
    }
}
