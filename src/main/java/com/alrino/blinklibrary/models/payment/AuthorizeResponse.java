/*
 * Describes the JSON reply to an authorize call as Gson reads it: top-level strings such as
 * result, merchant, version and time of record, plus nested objects for the transaction, acquirer
 * authorization data, risk check, order totals, card source and 3-D Secure data. Two keys start
 * with a digit and are bound through SerializedName. Every nested class is a non-static inner
 * class, so code that builds one needs an enclosing instance, as in response.new Order(). Values
 * are stored as received, without parsing or checks, and each toString writes a bracketed list
 * that embeds its children's own text.
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;
import com.alrino.blinklibrary.api.StringBuilderUtil;

public class AuthorizeResponse
{
    public AuthorizeResponse(){

    }

    /**
     * The key "3DSecureId" is not a legal Java name, so SerializedName binds it to this field.
     */
    @SerializedName("3DSecureId")
    public String dSecureId;

    public AuthorizationResponse authorizationResponse;

    /**
     * Kept as the raw string from the reply; nothing here maps it to fixed values, so callers
     * compare text.
     */
    public String result;

    public String merchant;

    /**
     * Bound to the key "3DSecure". The accessors are named get3DSecure and set3DSecure after the
     * key rather than after the field.
     */
    @SerializedName("3DSecure")
    public DSecure dSecure;

    public Transaction transaction;

    public String version;

    public String timeOfRecord;

    /**
     * Resolves to the top-level inner Response class below, not to Risk.Response, a different
     * class with the same simple name.
     */
    public Response response;

    public Risk risk;

    /**
     * This is the response's own inner Order, with status and totals, not AuthorizeRequest.Order,
     * which shares the simple name but holds only amount and currency.
     */
    public Order order;

    /**
     * The response's own SourceOfFunds, which adds a type and the provided card details to the
     * token.
     */
    public SourceOfFunds sourceOfFunds;

    public String gatewayEntryPoint;

    public DSecure get3DSecure ()
    {
        return dSecure;
    }

    public String get3DSecureId ()
    {
        return dSecureId;
    }

    public AuthorizationResponse getAuthorizationResponse ()
    {
        return authorizationResponse;
    }

    public String getGatewayEntryPoint ()
    {
        return gatewayEntryPoint;
    }

    public String getMerchant ()
    {
        return merchant;
    }

    public Order getOrder ()
    {
        return order;
    }

    public Response getResponse ()
    {
        return response;
    }

    public String getResult ()
    {
        return result;
    }

    public Risk getRisk ()
    {
        return risk;
    }

    public SourceOfFunds getSourceOfFunds ()
    {
        return sourceOfFunds;
    }

    public String getTimeOfRecord ()
    {
        return timeOfRecord;
    }

    public Transaction getTransaction ()
    {
        return transaction;
    }

    public String getVersion ()
    {
        return version;
    }

    public void set3DSecure (DSecure dSecure)
    {
        this.dSecure = dSecure;
    }

    public void set3DSecureId (String dSecureId)
    {
        this.dSecureId = dSecureId;
    }

    public void setAuthorizationResponse (AuthorizationResponse authorizationResponse)
    {
        this.authorizationResponse = authorizationResponse;
    }

    public void setGatewayEntryPoint (String gatewayEntryPoint)
    {
        this.gatewayEntryPoint = gatewayEntryPoint;
    }

    public void setMerchant (String merchant)
    {
        this.merchant = merchant;
    }

    public void setOrder (Order order)
    {
        this.order = order;
    }

    public void setResponse (Response response)
    {
        this.response = response;
    }

    public void setResult (String result)
    {
        this.result = result;
    }

    public void setRisk (Risk risk)
    {
        this.risk = risk;
    }

    public void setSourceOfFunds (SourceOfFunds sourceOfFunds)
    {
        this.sourceOfFunds = sourceOfFunds;
    }

    public void setTimeOfRecord (String timeOfRecord)
    {
        this.timeOfRecord = timeOfRecord;
    }

    public void setTransaction (Transaction transaction)
    {
        this.transaction = transaction;
    }

    public void setVersion (String version)
    {
        this.version = version;
    }

    @Override
    public String toString()
    {
        // Lists all thirteen top-level fields, in an order that differs from their declaration
        // order. Nested objects such as order and risk appear through their own toString, so one
        // call prints most of the tree, and null children print as "null". gatewayEntryPoint and
        // the closing bracket go last, through StringBuilderUtil.appendTwo.
        return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [3DSecureId = ").append(dSecureId).append(", result = ").append(result).append(", merchant = ").append(merchant).append(", transaction = ").append(transaction).append(", version = ").append(version).append(", timeOfRecord = ").append(timeOfRecord).append(", response = ").append(response).append(", risk = ").append(risk).append(", authorizationResponse = ").append(authorizationResponse).append(", order = ").append(order).append(", sourceOfFunds = ").append(sourceOfFunds).append(", 3DSecure = ").append(dSecure).append(", gatewayEntryPoint = "), gatewayEntryPoint, "]");
    }
    /**
     * An inner class, so each instance belongs to an enclosing AuthorizeResponse. Amount and
     * currency are strings exactly as received and must be parsed before any arithmetic.
     */
    public class Transaction
    {
        /**
         * Nested acquirer details for this transaction; null when the reply leaves the key out.
         */
        public Acquirer acquirer;

        public String amount;

        public String authorizationCode;

        public String currency;

        public String frequency;

        public String id;

        public String receipt;

        public String source;

        public String terminal;

        public String type;

        public Acquirer getAcquirer ()
        {
            return acquirer;
        }

        public String getAmount ()
        {
            return amount;
        }

        public String getAuthorizationCode ()
        {
            return authorizationCode;
        }

        public String getCurrency ()
        {
            return currency;
        }

        public String getFrequency ()
        {
            return frequency;
        }

        public String getId ()
        {
            return id;
        }

        public String getReceipt ()
        {
            return receipt;
        }

        public String getSource ()
        {
            return source;
        }

        public String getTerminal ()
        {
            return terminal;
        }

        public String getType ()
        {
            return type;
        }

        public void setAcquirer (Acquirer acquirer)
        {
            this.acquirer = acquirer;
        }

        public void setAmount (String amount)
        {
            this.amount = amount;
        }

        public void setAuthorizationCode (String authorizationCode)
        {
            this.authorizationCode = authorizationCode;
        }

        public void setCurrency (String currency)
        {
            this.currency = currency;
        }

        public void setFrequency (String frequency)
        {
            this.frequency = frequency;
        }

        public void setId (String id)
        {
            this.id = id;
        }

        public void setReceipt (String receipt)
        {
            this.receipt = receipt;
        }

        public void setSource (String source)
        {
            this.source = source;
        }

        public void setTerminal (String terminal)
        {
            this.terminal = terminal;
        }

        public void setType (String type)
        {
            this.type = type;
        }

        @Override
        public String toString()
        {
            // Starts with id, then follows its own field order, with currency last, passed through
            // StringBuilderUtil.appendTwo.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", amount = ").append(amount).append(", terminal = ").append(terminal).append(", source = ").append(source).append(", receipt = ").append(receipt).append(", acquirer = ").append(acquirer).append(", frequency = ").append(frequency).append(", type = ").append(type).append(", authorizationCode = ").append(authorizationCode).append(", currency = "), currency, "]");
        }
    }
    /**
     * Reached as transaction.acquirer. Date is a raw string, and no date parsing happens here.
     */
    public class Acquirer
    {
        public String batch;

        public String date;

        public String id;

        public String merchantId;

        public String getBatch ()
        {
            return batch;
        }

        public String getDate ()
        {
            return date;
        }

        public String getId ()
        {
            return id;
        }

        public String getMerchantId ()
        {
            return merchantId;
        }

        public void setBatch (String batch)
        {
            this.batch = batch;
        }

        public void setDate (String date)
        {
            this.date = date;
        }

        public void setId (String id)
        {
            this.id = id;
        }

        public void setMerchantId (String merchantId)
        {
            this.merchantId = merchantId;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", batch = ").append(batch).append(", merchantId = ").append(merchantId).append(", date = "), date, "]");
        }
    }
    /**
     * Card details sit at sourceOfFunds.provided.card. Gson leaves a field null when its key is
     * absent, so check each step of that path before using it.
     */
    public class SourceOfFunds
    {
        public Provided provided;

        public String token;

        public String type;

        public Provided getProvided ()
        {
            return provided;
        }

        public String getToken ()
        {
            return token;
        }

        public String getType ()
        {
            return type;
        }

        public void setProvided (Provided provided)
        {
            this.provided = provided;
        }

        public void setToken (String token)
        {
            this.token = token;
        }

        public void setType (String type)
        {
            this.type = type;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [token = ").append(token).append(", provided = ").append(provided).append(", type = "), type, "]");
        }
    }
    /**
     * Only wraps the card. Its toString builds the whole text itself and does not use
     * StringBuilderUtil.
     */
    public class Provided
    {
        public Card card;

        public Card getCard ()
        {
            return card;
        }

        public void setCard (Card card)
        {
            this.card = card;
        }

        @Override
        public String toString()
        {
            return new StringBuilder("ClassPojo [card = ").append(card).append("]").toString();
        }
    }
    /**
     * Every card attribute is a plain string; the expiry sits in its own Expiry object with month
     * and year.
     */
    public class Card
    {
        public String fundingMethod;

        public String scheme;

        public String issuer;

        public String brand;

        public String number;

        public Expiry expiry;

        public String getBrand ()
        {
            return brand;
        }

        public Expiry getExpiry ()
        {
            return expiry;
        }

        public String getFundingMethod ()
        {
            return fundingMethod;
        }

        public String getIssuer ()
        {
            return issuer;
        }

        public String getNumber ()
        {
            return number;
        }

        public String getScheme ()
        {
            return scheme;
        }

        public void setBrand (String brand)
        {
            this.brand = brand;
        }

        public void setExpiry (Expiry expiry)
        {
            this.expiry = expiry;
        }

        public void setFundingMethod (String fundingMethod)
        {
            this.fundingMethod = fundingMethod;
        }

        public void setIssuer (String issuer)
        {
            this.issuer = issuer;
        }

        public void setNumber (String number)
        {
            this.number = number;
        }

        public void setScheme (String scheme)
        {
            this.scheme = scheme;
        }

        @Override
        public String toString()
        {
            // Built entirely with StringBuilder.append, so any null field, expiry included, prints
            // as "null".
            return new StringBuilder("ClassPojo [fundingMethod = ").append(fundingMethod).append(", scheme = ").append(scheme).append(", issuer = ").append(issuer).append(", brand = ").append(brand).append(", number = ").append(number).append(", expiry = ").append(expiry).append("]").toString();
        }
    }
    /**
     * Month and year are separate strings with no range or length check, so a month of "13" would
     * be kept as is.
     */
    public class Expiry
    {
        public String month;

        public String year;

        public String getMonth ()
        {
            return month;
        }

        public String getYear ()
        {
            return year;
        }

        public void setMonth (String month)
        {
            this.month = month;
        }

        public void setYear (String year)
        {
            this.year = year;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [month = ").append(month).append(", year = "), year, "]");
        }
    }
    /**
     * The top-level acquirer and gateway codes. Risk.Response is a separate class that holds a
     * gateway code plus review and rule data.
     */
    public class Response
    {
        public String acquirerMessage;

        public String gatewayCode;

        public String acquirerCode;

        public String getAcquirerCode() {
            return acquirerCode;
        }

        public String getAcquirerMessage ()
        {
            return acquirerMessage;
        }

        public String getGatewayCode ()
        {
            return gatewayCode;
        }


        public void setAcquirerCode(String acquirerCode) {
            this.acquirerCode = acquirerCode;
        }

        public void setAcquirerMessage (String acquirerMessage)
        {
            this.acquirerMessage = acquirerMessage;
        }

        public void setGatewayCode (String gatewayCode)
        {
            this.gatewayCode = gatewayCode;
        }

        @Override
        public String toString()
        {
            // acquirerCode and the closing bracket go last, through StringBuilderUtil.appendTwo.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [acquirerMessage = ").append(acquirerMessage).append(", gatewayCode = ").append(gatewayCode).append(", acquirerCode = "), acquirerCode, "]");
        }
    }

    /**
     * Holds one response whose type is Risk.Response, because inside Risk that simple name shadows
     * the outer Response.
     */
    public class Risk
    {
        public Response response;

        public Response getResponse ()
        {
            return response;
        }

        public void setResponse (Response response)
        {
            this.response = response;
        }

        @Override
        public String toString()
        {
            return new StringBuilder("ClassPojo [response = ").append(response).append("]").toString();
        }
        /**
         * An inner class of an inner class, so code must create it from a Risk instance, as in
         * risk.new Response().
         */
        public class Response
        {
            public String gatewayCode;

            public Review review;

            /**
             * An array, so an absent key leaves it null rather than empty, while an empty JSON
             * array gives length 0; check for null before looping.
             */
            public Rule[] rule;

            public String getGatewayCode ()
            {
                return gatewayCode;
            }

            public Review getReview ()
            {
                return review;
            }

            public Rule[] getRule ()
            {
                return rule;
            }

            public void setGatewayCode (String gatewayCode)
            {
                this.gatewayCode = gatewayCode;
            }

            public void setReview (Review review)
            {
                this.review = review;
            }

            public void setRule (Rule[] rule)
            {
                this.rule = rule;
            }

            @Override
            public String toString()
            {
                return new StringBuilder("ClassPojo [rule = ").append(rule).append(", gatewayCode = ").append(gatewayCode).append(", review = ").append(review).append("]").toString();
            }
        }
    }

    /**
     * The element type of Risk.Response.rule. Each entry keeps name, type, data and recommendation
     * as strings.
     */
    public class Rule
    {
        public String data;

        public String name;

        public String recommendation;

        public String type;

        public Rule(){

        }

        public String getData ()
        {
            return data;
        }

        public String getName ()
        {
            return name;
        }

        public String getRecommendation ()
        {
            return recommendation;
        }

        public String getType ()
        {
            return type;
        }

        public void setData (String data)
        {
            this.data = data;
        }

        public void setName (String name)
        {
            this.name = name;
        }

        public void setRecommendation (String recommendation)
        {
            this.recommendation = recommendation;
        }

        public void setType (String type)
        {
            this.type = type;
        }

        @Override
        public String toString()
        {
            // type and the closing bracket go last, through StringBuilderUtil.appendTwo.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [name = ").append(name).append(", data = ").append(data).append(", recommendation = ").append(recommendation).append(", type = "), type, "]");
        }
    }

    /**
     * Holds only the decision string of the risk review, with no fixed set of values.
     */
    public class Review
    {
        public String decision;

        public Review(){

        }

        public String getDecision ()
        {
            return decision;
        }

        public void setDecision (String decision)
        {
            this.decision = decision;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [decision = "), decision, "]");
        }
    }

    /**
     * Order state after the call. The three totals are separate strings, so comparing them as text
     * fails for equal values: "10.00" and "10" do not match even though both are ten. Parse them
     * before comparing.
     */
    public class Order
    {
        public String amount;

        public String certainty;

        /**
         * Nested amount and currency of a chargeback; null when the key is missing.
         */
        public Chargeback chargeback;

        /**
         * A raw string; no timestamp parsing happens here.
         */
        public String creationTime;

        public String id;

        public String totalCapturedAmount;

        public String status;

        public String totalRefundedAmount;

        public String totalAuthorizedAmount;

        public String currency;

        public String merchantCategoryCode;

        public String getAmount ()
        {
            return amount;
        }

        public String getCertainty ()
        {
            return certainty;
        }

        public Chargeback getChargeback ()
        {
            return chargeback;
        }

        public String getCreationTime ()
        {
            return creationTime;
        }

        public String getCurrency ()
        {
            return currency;
        }

        public String getId ()
        {
            return id;
        }

        public String getMerchantCategoryCode ()
        {
            return merchantCategoryCode;
        }

        public String getStatus ()
        {
            return status;
        }

        public String getTotalAuthorizedAmount ()
        {
            return totalAuthorizedAmount;
        }

        public String getTotalCapturedAmount ()
        {
            return totalCapturedAmount;
        }

        public String getTotalRefundedAmount ()
        {
            return totalRefundedAmount;
        }

        public void setAmount (String amount)
        {
            this.amount = amount;
        }

        public void setCertainty (String certainty)
        {
            this.certainty = certainty;
        }

        public void setChargeback (Chargeback chargeback)
        {
            this.chargeback = chargeback;
        }

        public void setCreationTime (String creationTime)
        {
            this.creationTime = creationTime;
        }

        public void setCurrency (String currency)
        {
            this.currency = currency;
        }

        public void setId (String id)
        {
            this.id = id;
        }

        public void setMerchantCategoryCode (String merchantCategoryCode)
        {
            this.merchantCategoryCode = merchantCategoryCode;
        }

        public void setStatus (String status)
        {
            this.status = status;
        }

        public void setTotalAuthorizedAmount (String totalAuthorizedAmount)
        {
            this.totalAuthorizedAmount = totalAuthorizedAmount;
        }

        public void setTotalCapturedAmount (String totalCapturedAmount)
        {
            this.totalCapturedAmount = totalCapturedAmount;
        }

        public void setTotalRefundedAmount (String totalRefundedAmount)
        {
            this.totalRefundedAmount = totalRefundedAmount;
        }

        @Override
        public String toString()
        {
            // Prints id first and currency last, with the chargeback shown through its own
            // toString.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [id = ").append(id).append(", amount = ").append(amount).append(", totalRefundedAmount = ").append(totalRefundedAmount).append(", status = ").append(status).append(", certainty = ").append(certainty).append(", totalCapturedAmount = ").append(totalCapturedAmount).append(", chargeback = ").append(chargeback).append(", merchantCategoryCode = ").append(merchantCategoryCode).append(", totalAuthorizedAmount = ").append(totalAuthorizedAmount).append(", creationTime = ").append(creationTime).append(", currency = "), currency, "]");
        }
    }

    /**
     * Amount and currency pair used by Order.chargeback; both are kept as strings.
     */
    public class Chargeback
    {
        public String amount;

        public String currency;

        public String getAmount ()
        {
            return amount;
        }

        public String getCurrency ()
        {
            return currency;
        }

        public void setAmount (String amount)
        {
            this.amount = amount;
        }

        public void setCurrency (String currency)
        {
            this.currency = currency;
        }

        @Override
        public String toString()
        {
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [amount = ").append(amount).append(", currency = "), currency, "]");
        }
    }

    /**
     * Acquirer-level authorization data, every value a string. Date and time are two separate
     * fields and are never combined here.
     */
    public class AuthorizationResponse
    {
        public String responseCode;

        public String time;

        public String commercialCardIndicator;

        public String stan;

        public String commercialCard;

        public String date;

        public String returnAci;

        public String processingCode;

        public String getCommercialCard() {
            return commercialCard;
        }

        public String getCommercialCardIndicator() {
            return commercialCardIndicator;
        }

        public String getDate() {
            return date;
        }

        public String getProcessingCode() {
            return processingCode;
        }

        public String getResponseCode() {
            return responseCode;
        }


        public String getReturnAci ()
        {
            return returnAci;
        }

        public String getStan() {
            return stan;
        }

        public String getTime ()
        {
            return time;
        }

        public AuthorizationResponse(){

        }

        public void setCommercialCard(String commercialCard) {
            this.commercialCard = commercialCard;
        }

        public void setCommercialCardIndicator(String commercialCardIndicator) {
            this.commercialCardIndicator = commercialCardIndicator;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setProcessingCode(String processingCode) {
            this.processingCode = processingCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setReturnAci (String returnAci)
        {
            this.returnAci = returnAci;
        }

        public void setStan(String stan) {
            this.stan = stan;
        }

        public void setTime (String time)
        {
            this.time = time;
        }

        @Override
        public String toString()
        {
            // Follows the declaration order; processingCode and the closing bracket go through
            // StringBuilderUtil.appendTwo.
            return StringBuilderUtil.appendTwo(new StringBuilder("ClassPojo [responseCode = ").append(responseCode).append(", time = ").append(time).append(", commercialCardIndicator = ").append(commercialCardIndicator).append(", stan = ").append(stan).append(", commercialCard = ").append(commercialCard).append(", date = ").append(date).append(", returnAci = ").append(returnAci).append(", processingCode = "), processingCode, "]");
        }
    }

    /**
     * The type of the field bound to the key "3DSecure". Its five public string fields are
     * declared in one statement.
     */
    public class DSecure {
        public String authenticationStatus,
                acsEci,
                xid,
                enrollmentStatus,
                authenticationToken;

        // Constructor for the model class
        public DSecure() {
        }

        public String getAcsEci() {
            return acsEci;
        }

        public String getAuthenticationStatus() {
            return authenticationStatus;
        }

        public String getAuthenticationToken() {
            return authenticationToken;
        }

        public String getEnrollmentStatus() {
            return enrollmentStatus;
        }

        public String getXid() {
            return xid;
        }

        public void setAcsEci(String acsEci) {
            this.acsEci = acsEci;
        }

        public void setAuthenticationStatus(String authenticationStatus) {
            this.authenticationStatus = authenticationStatus;
        }

        public void setAuthenticationToken(String authenticationToken) {
            this.authenticationToken = authenticationToken;
        }

        public void setEnrollmentStatus(String enrollmentStatus) {
            this.enrollmentStatus = enrollmentStatus;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        @Override
        public String toString() {
            // Uses string concatenation instead of a StringBuilder chain; null fields still print
            // as "null".
            return "ClassPojo [authenticationStatus = " + this.authenticationStatus + ", acsEci = " + this.acsEci
                    + ", xid = " + this.xid + ", enrollmentStatus = " + this.enrollmentStatus + ", authenticationToken = "
                    + this.authenticationToken + "]";
        }
    }

}
