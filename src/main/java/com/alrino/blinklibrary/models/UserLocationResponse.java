package com.alrino.blinklibrary.models;

/**
 * The reply is not read; the call's HTTP outcome is all that counts.
 */
public class UserLocationResponse {
}
