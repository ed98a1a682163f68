/*
 * Holds a payment transaction result: fourteen String fields at the top level plus three nested
 * objects for bank timing, card details and card secrets. Every field is public and every accessor
 * returns or assigns the field directly, so nothing is parsed, validated or copied.
 * Numeric-looking values such as amount and the millisecond times stay text, and each nested
 * object is null until set.
 */
package com.alrino.blinklibrary.models;

public class TpDirectResponse {

    /**
     * All of these are String, so comparing status or a result code needs equals rather than ==,
     * and arithmetic on amount or transaction_time_millis needs a parse such as Long.parseLong
     * first.
     */
    public String acquirer, amount, auth_code, bank_result_code, bank_result_msg, bank_transaction_id, card_identifier, currency, merchant_id, msg, order_number, rec_trade_id, status, transaction_time_millis;
    /**
     * The nested types are non-static inner classes, so an instance can only be created through an
     * existing response, e.g. response.new Card_info(), and it keeps a reference to that response.
     */
    public Bank_transaction_time bank_transaction_time;
    public Card_info card_info;
    public Card_secret card_secret;

    public String getAcquirer() {
        return acquirer;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getBank_result_code() {
        return bank_result_code;
    }

    public String getBank_result_msg() {
        return bank_result_msg;
    }

    public String getBank_transaction_id() {
        return bank_transaction_id;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this
     * response; null when never set.
     */
    public Bank_transaction_time getBank_transaction_time() {
        return bank_transaction_time;
    }

    public String getCard_identifier() {
        return card_identifier;
    }

    public Card_info getCard_info() {
        return card_info;
    }

    public Card_secret getCard_secret() {
        return card_secret;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getRec_trade_id() {
        return rec_trade_id;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_time_millis() {
        return transaction_time_millis;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setBank_result_code(String bank_result_code) {
        this.bank_result_code = bank_result_code;
    }

    public void setBank_result_msg(String bank_result_msg) {
        this.bank_result_msg = bank_result_msg;
    }

    public void setBank_transaction_id(String bank_transaction_id) {
        this.bank_transaction_id = bank_transaction_id;
    }

    /**
     * Replaces the reference outright; passing null drops the timing data.
     */
    public void setBank_transaction_time(Bank_transaction_time bank_transaction_time) {
        this.bank_transaction_time = bank_transaction_time;
    }

    public void setCard_identifier(String card_identifier) {
        this.card_identifier = card_identifier;
    }

    public void setCard_info(Card_info card_info) {
        this.card_info = card_info;
    }

    /**
     * Card_secret is held by reference like the other nested objects, so setting it again replaces
     * the previous one entirely.
     */
    public void setCard_secret(Card_secret card_secret) {
        this.card_secret = card_secret;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setRec_trade_id(String rec_trade_id) {
        this.rec_trade_id = rec_trade_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransaction_time_millis(String transaction_time_millis) {
        this.transaction_time_millis = transaction_time_millis;
    }

    /**
     * Start and end stay text; an elapsed value needs both parsed, e.g. start 1500 and end 2300
     * give 800 after Long.parseLong.
     */
    public class Bank_transaction_time {

        public String end_time_millis, start_time_millis;

        public String getEnd_time_millis() {
            return end_time_millis;
        }

        public String getStart_time_millis() {
            return start_time_millis;
        }

        public void setEnd_time_millis(String end_time_millis) {
            this.end_time_millis = end_time_millis;
        }

        public void setStart_time_millis(String start_time_millis) {
            this.start_time_millis = start_time_millis;
        }
    }

    /**
     * Eleven String fields about the card; none is derived from or checked against another.
     */
    public class Card_info {
        /**
         * issuer_zh_tw is a separate field from issuer and is never filled from it.
         */
        public String bank_id, bin_code, country, country_code, expiry_date, funding, issuer, issuer_zh_tw, last_four, level, type;

        public String getBank_id() {
            return bank_id;
        }

        public String getBin_code() {
            return bin_code;
        }

        public String getCountry() {
            return country;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getFunding() {
            return funding;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getIssuer_zh_tw() {
            return issuer_zh_tw;
        }

        public String getLast_four() {
            return last_four;
        }

        public String getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setBin_code(String bin_code) {
            this.bin_code = bin_code;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public void setFunding(String funding) {
            this.funding = funding;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setIssuer_zh_tw(String issuer_zh_tw) {
            this.issuer_zh_tw = issuer_zh_tw;
        }

        public void setLast_four(String last_four) {
            this.last_four = last_four;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * None of these classes overrides toString, so printing any of them gives the default class
     * name and hash code rather than field values.
     */
    public class Card_secret {
        public String card_key, card_token;

        public String getCard_key() {
            return card_key;
        }

        public String getCard_token() {
            return card_token;
        }

        public void setCard_key(String card_key) {
            this.card_key = card_key;
        }

        public void setCard_token(String card_token) {
            this.card_token = card_token;
        }
    }
}
