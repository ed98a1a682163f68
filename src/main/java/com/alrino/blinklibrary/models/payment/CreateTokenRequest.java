package com.alrino.blinklibrary.models.payment;

/**
 * Asks for a reusable token for the card of a payment session.
 */
public class CreateTokenRequest {
    public Session session;
    public SourceOfFunds sourceOfFunds;

    public void setSession(Session session) { this.session = session; }
    public void setSourceOfFunds(SourceOfFunds sourceOfFunds) { this.sourceOfFunds = sourceOfFunds; }

    /**
     * A separate class from ConfirmDetailRequest.Session, with the same single id field.
     */
    public static class Session {
        public String id;

        public void setId(String id) { this.id = id; }
    }

    public static class SourceOfFunds {
        public String type;

        public void setType(String type) { this.type = type; }
    }
}
