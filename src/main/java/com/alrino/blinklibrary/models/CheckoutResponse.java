package com.alrino.blinklibrary.models;

/**
 * Hosted checkout reply; _links.redirect.href is the page the card payment continues on.
 */
public class CheckoutResponse {
    public Links _links;

    /**
     * Any level is null when its key is missing, so check _links and redirect before reading href.
     */
    public Links get_links() { return _links; }

    public class Links {
        public Redirect redirect;

        public Redirect getRedirect() { return redirect; }
    }

    public class Redirect {
        public String href;

        public String getHref() { return href; }
    }
}
