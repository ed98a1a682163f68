// Stand-in for the Facebook SDK's Graph API response (an outside sign-in service).
package com.facebook;

public class GraphResponse {
}
