package com.alrino.blinklibrary.models;

/**
 * Reply envelope {response: {status, msg, data}}; status is a string, "200" on success.
 */
public class WalletResponse {
    public Response response;

    public Response getResponse() { return response; }

    public class Response {
        public String status;
        public Data data;

        public String getStatus() { return status; }
        public Data getData() { return data; }
    }

    public class Data {
        /**
         * Parse before arithmetic: "50" + "25" on strings gives "5025", not 75.
         */
        public String wallet_balance;

        public String getWallet_balance() { return wallet_balance; }
    }
}
