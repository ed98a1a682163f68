package com.alrino.blinklibrary.models;

/**
 * Result that the HBL payment page leaves in its body, status "200" when paid.
 */
public class HblPaymentResponse {
    /**
     * Test with "200".equals(status), so a missing status reads as not paid instead of throwing.
     */
    public String status;

    public String getStatus() { return status; }
}
