/*
 * Token-request reply: the result string and the issued card token.
 */
package com.alrino.blinklibrary.models.payment;

public class CreateTokenResponse {
    public String result;
    public String token;

    public String getResult() { return result; }
    public String getToken() { return token; }
}
