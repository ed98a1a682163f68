/*
 * Builds a SOAP initiate-transaction request for a mobile-account payment, posts it to the payment
 * gateway on a background thread, and hands the raw reply to a listener. Callers use
 * initiateTransaction, which copies the five values into this object's public fields and starts an
 * InitiateTransactionTask. The task reads those fields from its enclosing instance when it builds
 * the envelope, so they must be set before execute. The result arrives through listener.onResult
 * on the UI thread with mode Constant.REQUEST_EASY_PAISA_PAYMENT.
 */
package com.alrino.blinklibrary.api;

import android.os.AsyncTask;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class EasypaisaPaymentRequest {

    /**
     * Receives the outcome of a request: mode identifies which request finished, and from this
     * class the result is the response String.
     */
    public interface ResultListener {
        void onResult(int mode, Object result);
    }

    public String mobileAccountNo = "";
    public String orderId = "";
    public String transactionAmount = "";
    public String msisdn = "";
    public String emailAddress = "";
    /**
     * Optional; when null, onPostExecute drops the response.
     */
    public ResultListener listener;

    /**
     * A non-static inner task, so each instance is bound to its enclosing request and reads that
     * request's fields when it runs.
     */
    public class InitiateTransactionTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... param) {
            // Stays empty if any exception is thrown below, so the listener gets an empty string
            // on failure; an offline device gets Constant.NETWORK_ERROR instead.
            String response = "";
            // Username, password and store id come from string resources through Global.CONTEXT,
            // which must be set before the task runs. Caller values pass through escapeXml, and
            // msisdn first has each "+92" replaced by "0", so "+92300…" becomes "0300…". The
            // transaction type is fixed to MA and the channel to Internet.
            String data = "<?xml version='1.0' encoding='utf-8'?>" +
                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:dto=\"http://dto.transaction.partner.pg.systems.com/\" xmlns:dto1=\"http://dto.common.pg.systems.com/\">" +
                    "<soapenv:Header />" +
                    "<soapenv:Body>" +
                    "<dto:initiateTransactionRequestType>" +
                    "<dto1:username>" + Global.CONTEXT.getString(R.string.easy_paisa_username) + "</dto1:username>" +
                    "<dto1:password>" + Global.CONTEXT.getString(R.string.easy_paisa_password) + "</dto1:password>" +
                    "<channel>Internet</channel>" +
                    "<orderId>" + escapeXml(orderId) + "</orderId>" +
                    "<storeId>" + Global.CONTEXT.getString(R.string.easy_paisa_store_id) + "</storeId>" +
                    "<transactionAmount>" + escapeXml(transactionAmount) + "</transactionAmount>" +
                    "<transactionType>MA</transactionType>" +
                    "<msisdn>" + escapeXml(msisdn.replace("+92", "0")) + "</msisdn>" +
                    "<mobileAccountNo>" + escapeXml(mobileAccountNo) + "</mobileAccountNo>" +
                    "<emailAddress>" + escapeXml(emailAddress) + "</emailAddress>" +
                    "</dto:initiateTransactionRequestType>" +
                    "</soapenv:Body>" +
                    "</soapenv:Envelope>";

            try {
                // Null key and trust managers make init use the platform defaults. The static
                // setter applies this factory to every HttpsURLConnection opened afterwards in the
                // process. Failures here are only logged, and the request still goes ahead.
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            URL url;
            HttpURLConnection httpUrlConnection = null;
            try {
                // Checked before any connection is opened, so an offline device returns the
                // NETWORK_ERROR constant rather than an empty string.
                if (!Utility.isInternetAvailable()) {
                    return Constant.NETWORK_ERROR;
                }

                url = new URL("https://easypay.easypaisa.com.pk/easypay-service/PartnerBusinessService");
                httpUrlConnection = (HttpURLConnection) url.openConnection();// Opening the connection from the URL
                httpUrlConnection.setRequestMethod("POST"); //Specifying the request method (GET POST PUT)
                httpUrlConnection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8"); // Setting the content type of request to XML
                // The length and the body below are both the envelope's UTF-8 bytes, the charset
                // declared above.
                httpUrlConnection.setRequestProperty("Content-Length", "" + Integer.toString(data.getBytes("UTF-8").length));
                httpUrlConnection.setUseCaches(false);
                httpUrlConnection.setDoInput(true);
                // Connect and read timeouts are 180000 ms, three minutes each; a timeout throws
                // into the catch below and yields an empty response.
                httpUrlConnection.setConnectTimeout(180000);
                httpUrlConnection.setReadTimeout(180000);

                // Send request
                DataOutputStream wr = new DataOutputStream(httpUrlConnection.getOutputStream());
                wr.write(data.getBytes("UTF-8"));
                wr.flush();
                wr.close();

                // For HTTP error statuses getInputStream throws, so the catch returns an empty
                // string rather than the error body.
                InputStream in = httpUrlConnection.getInputStream();

                // Get the response data
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                String line;
                StringBuffer output = new StringBuffer();
                // readLine strips the original line endings, so a '\r' is appended after each
                // line; the reply stays raw text and is not parsed here.
                while ((line = rd.readLine()) != null) {
                    output.append(line);
                    output.append('\r');
                }
                rd.close();

                response = output.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the offline early return, where the connection is
                // still null.
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }

            return response;

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onResult(Constant.REQUEST_EASY_PAISA_PAYMENT, result);
            }
        }
    }

    // Escapes XML special characters so values cannot alter the SOAP envelope
    private static String escapeXml(String value) {
        // A null value passes through unchanged.
        if (value == null) {
            return null;
        }
        // & must be replaced first; if it came later it would also rewrite the & of entities
        // already produced, turning "<" into "&amp;lt;".
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Overwrites the public fields before starting the task, so the envelope carries these
     * arguments; each call starts a new task.
     */
    public void initiateTransaction(String mobileAccountNo, String orderId, String transactionAmount, String msisdn, String emailAddress) {
        this.mobileAccountNo = mobileAccountNo;
        this.orderId = orderId;
        this.transactionAmount = transactionAmount;
        this.msisdn = msisdn;
        this.emailAddress = emailAddress;
        InitiateTransactionTask initiateTransactionTask = new InitiateTransactionTask();
        initiateTransactionTask.execute();
    }

}
