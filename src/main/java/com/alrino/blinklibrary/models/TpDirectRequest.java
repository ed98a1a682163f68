/*
 * Builds the TapPay Direct Pay body: a card prime plus a nested card holder record, both filled
 * through setters before the request goes out.
 */
package com.alrino.blinklibrary.models;

/**
 * TapPay Direct Pay request: the card prime and the card holder.
 */
public class TpDirectRequest {
    public String prime;
    public Cardholder cardholder;

    public void setPrime(String prime) { this.prime = prime; }
    public void setCardholder(Cardholder cardholder) { this.cardholder = cardholder; }

    /**
     * Static nested, so a holder can be created with new TpDirectRequest.Cardholder() without any
     * outer instance and attached afterwards through setCardholder.
     */
    public static class Cardholder {
        /**
         * Every holder detail is a String, phone_number and zip_code included, so leading zeros
         * and plus signs are kept exactly as given.
         */
        public String name;
        public String phone_number;
        public String email;
        public String address;
        public String national_id;
        public String zip_code;

        public void setName(String name) { this.name = name; }
        public void setPhone_number(String phone_number) { this.phone_number = phone_number; }
        public void setEmail(String email) { this.email = email; }
        public void setAddress(String address) { this.address = address; }
        public void setNational_id(String national_id) { this.national_id = national_id; }
        public void setZip_code(String zip_code) { this.zip_code = zip_code; }
    }
}
