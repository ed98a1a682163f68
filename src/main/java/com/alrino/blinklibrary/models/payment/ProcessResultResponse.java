/*
 * Models a reply to a 3-D Secure step: a top-level id, merchant and 3DSecure block, plus a
 * Response wrapper that carries its own 3DSecure block and a gateway recommendation. DSecure leads
 * through AuthenticationRedirect and Simple to an HTML body string. The JSON keys that begin with
 * a digit are mapped by Gson annotations onto legal Java names. All nested types are inner,
 * non-static classes, so creating one in code needs an enclosing instance, as in outer.new
 * DSecure().
 */
package com.alrino.blinklibrary.models.payment;

import com.google.gson.annotations.SerializedName;

public class ProcessResultResponse {
    public Response response;

    /**
     * The "3DSecureId" key maps here because a Java field name cannot begin with a digit.
     */
    @SerializedName("3DSecureId")
    public String dSecureId;

    public String merchant;

    /**
     * This top-level block and the one inside response are filled from different JSON levels and
     * are not linked, so either may be null while the other is set.
     */
    @SerializedName("3DSecure")
    public DSecure dSecure;

    public DSecure get3DSecure() {
        return dSecure;
    }

    public String get3DSecureId() {
        return dSecureId;
    }

    public String getMerchant() {
        return merchant;
    }

    public Response getResponse() {
        return response;
    }

    public void set3DSecure(DSecure dSecure) {
        this.dSecure = dSecure;
    }

    public void set3DSecureId(String dSecureId) {
        this.dSecureId = dSecureId;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString methods, so the output includes the
        // whole DSecure tree.
        return "ClassPojo [response = " + response + ", 3DSecureId = " + dSecureId + ", merchant = " + merchant + ", 3DSecure = " + dSecure + "]";
    }

    public class Response {
        @SerializedName("3DSecure")
        public DSecure dSecure;

        public String gatewayRecommendation;

        public DSecure get3DSecure() {
            return dSecure;
        }

        public String getGatewayRecommendation() {
            return gatewayRecommendation;
        }

        public void set3DSecure(DSecure dSecure) {
            this.dSecure = dSecure;
        }

        public void setGatewayRecommendation(String gatewayRecommendation) {
            this.gatewayRecommendation = gatewayRecommendation;
        }

        @Override
        public String toString() {
            // Only the 3DSecure block is printed; gatewayRecommendation is left out.
            return "ClassPojo [3DSecure = " + dSecure + "]";
        }
    }

    /**
     * The same type serves both the top-level 3DSecure block and the one inside Response.
     */
    public class DSecure {
        public AuthenticationRedirect authenticationRedirect;

        public String gatewayCode;

        public String acsEci;

        public String authenticationToken;

        public String paResStatus;

        public String xid;

        public String summaryStatus;

        public String getAcsEci() {
            return acsEci;
        }

        public AuthenticationRedirect getAuthenticationRedirect() {
            return authenticationRedirect;
        }

        public String getAuthenticationToken() {
            return authenticationToken;
        }

        public String getGatewayCode() {
            return gatewayCode;
        }

        public String getPaResStatus() {
            return paResStatus;
        }

        public String getSummaryStatus() {
            return summaryStatus;
        }

        public String getXid() {
            return xid;
        }

        public void setAcsEci(String acsEci) {
            this.acsEci = acsEci;
        }

        public void setAuthenticationRedirect(AuthenticationRedirect authenticationRedirect) {
            this.authenticationRedirect = authenticationRedirect;
        }

        public void setAuthenticationToken(String authenticationToken) {
            this.authenticationToken = authenticationToken;
        }

        public void setGatewayCode(String gatewayCode) {
            this.gatewayCode = gatewayCode;
        }

        public void setPaResStatus(String paResStatus) {
            this.paResStatus = paResStatus;
        }

        public void setSummaryStatus(String summaryStatus) {
            this.summaryStatus = summaryStatus;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        @Override
        public String toString() {
            // gatewayCode and paResStatus are not printed, though both are stored.
            return "ClassPojo [summaryStatus = " + summaryStatus + ", acsEci = " + acsEci + ", xid = " + xid + ", authenticationToken = " + authenticationToken + ", authenticationRedirect = " + authenticationRedirect + "]";
        }
    }

    /**
     * Reaching the HTML takes authenticationRedirect.simple.htmlBodyContent, and each link may be
     * null, so each step needs its own null check.
     */
    public class AuthenticationRedirect {
        public Simple simple;

        public Simple getSimple() {
            return simple;
        }

        public void setSimple(Simple simple) {
            this.simple = simple;
        }

        @Override
        public String toString() {
            return "ClassPojo [simple = " + simple + "]";
        }
    }

    public class Simple {
        /**
         * Kept as a raw string exactly as received, with no parsing or escaping here.
         */
        public String htmlBodyContent;

        public String getHtmlBodyContent() {
            return htmlBodyContent;
        }

        public void setHtmlBodyContent(String htmlBodyContent) {
            this.htmlBodyContent = htmlBodyContent;
        }

        @Override
        public String toString() {
            return "ClassPojo [htmlBodyContent = " + htmlBodyContent + "]";
        }
    }
}
