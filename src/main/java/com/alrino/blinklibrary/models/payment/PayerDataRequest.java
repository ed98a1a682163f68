/*
 * Holds a payer-data request as a tree of plain objects: an operation string, a device with a
 * browser string, and a source of funds that nests provided → card → expiry. The nested types are
 * static, so each can be built alone and attached through the setters or the public fields. Every
 * toString prints its fields in a "ClassPojo [...]" form and calls the nested objects' toString,
 * so printing the root prints the whole tree down to the expiry month and year.
 */
package com.alrino.blinklibrary.models.payment;

public class PayerDataRequest {
    public String apiOperation;

    public Device device;

    /**
     * Start of the chain sourceOfFunds.provided.card.expiry, where any link may be null and must
     * be checked before reading further down.
     */
    public SourceOfFunds sourceOfFunds;

    public String getApiOperation() {
        return apiOperation;
    }

    public Device getDevice() {
        return device;
    }

    public SourceOfFunds getSourceOfFunds() {
        return sourceOfFunds;
    }

    public void setApiOperation(String apiOperation) {
        this.apiOperation = apiOperation;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setSourceOfFunds(SourceOfFunds sourceOfFunds) {
        this.sourceOfFunds = sourceOfFunds;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, and a null field prints as the
        // text "null" through string concatenation.
        return "ClassPojo [sourceOfFunds = " + sourceOfFunds + ", device = " + device + ", apiOperation = " + apiOperation + "]";
    }

    /**
     * Month and year are kept as strings, so no range or format check happens in this class.
     */
    public static class Expiry {
        public String month;

        public String year;

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        @Override
        public String toString() {
            return "ClassPojo [month = " + month + ", year = " + year + "]";
        }
    }

    /**
     * Every card field is a plain string with no validation here, so the number keeps whatever
     * digits, spaces or padding the caller gives it.
     */
    public static class Card {
        public Expiry expiry;

        public String nameOnCard;

        public String number;

        public String securityCode;

        public Expiry getExpiry() {
            return expiry;
        }

        public String getNameOnCard() {
            return nameOnCard;
        }

        public String getNumber() {
            return number;
        }

        public String getSecurityCode() {
            return securityCode;
        }

        public void setExpiry(Expiry expiry) {
            this.expiry = expiry;
        }

        public void setNameOnCard(String nameOnCard) {
            this.nameOnCard = nameOnCard;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        @Override
        public String toString() {
            // The expiry prints through its own toString, or as "null" when it is unset.
            return "ClassPojo [securityCode = " + securityCode + ", nameOnCard = " + nameOnCard + ", number = " + number + ", expiry = " + expiry + "]";
        }
    }

    /**
     * Only wraps the card, adding one level of nesting between source of funds and card.
     */
    public static class Provided {
        public Card card;

        public Card getCard() {
            return card;
        }

        public void setCard(Card card) {
            this.card = card;
        }

        @Override
        public String toString() {
            return "ClassPojo [card = " + card + "]";
        }
    }

    public static class SourceOfFunds {
        public Provided provided;

        public Provided getProvided() {
            return provided;
        }

        public void setProvided(Provided provided) {
            this.provided = provided;
        }

        @Override
        public String toString() {
            return "ClassPojo [provided = " + provided + "]";
        }
    }

    /**
     * Only the browser string is carried for the device.
     */
    public static class Device {
        public String browser;

        public String getBrowser() {
            return browser;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        @Override
        public String toString() {
            return "ClassPojo [browser = " + browser + "]";
        }
    }
}
