// Stand-in for the Facebook app-events names (an outside analytics service): the event and
// parameter names the app logs under.
package com.facebook.appevents;

public class AppEventsConstants {
    /**
     * These strings differ from the Facebook SDK's own event and parameter names.
     */
    public static final String EVENT_NAME_VIEWED_CONTENT = "viewed_content";
    public static final String EVENT_NAME_SEARCHED = "searched";
    public static final String EVENT_NAME_ADDED_TO_CART = "added_to_cart";
    public static final String EVENT_NAME_ADDED_TO_WISHLIST = "added_to_wishlist";
    public static final String EVENT_NAME_PURCHASED = "purchased";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "completed_registration";
    public static final String EVENT_PARAM_CONTENT = "content";
    public static final String EVENT_PARAM_CONTENT_TYPE = "content_type";
    public static final String EVENT_PARAM_CURRENCY = "currency";
    public static final String EVENT_PARAM_SEARCH_STRING = "search_string";
    public static final String EVENT_PARAM_VALUE_TO_SUM = "value_to_sum";
}
