package com.alrino.blinklibrary.models.order;

/**
 * The reply is not read; the call's HTTP outcome is all that counts.
 */
public class RejectOrderResponse {
}
