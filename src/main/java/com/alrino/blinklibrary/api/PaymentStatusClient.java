/*
 * Sends a SOAP DoPaymentViaAPI request to a remote payment status service and returns the raw
 * reply text. The caller fills params and secureHash, sets listener, and then executes a
 * PaymentStatusTask. doInBackground builds the envelope and posts it over HttpURLConnection off
 * the main thread. It returns the response body, an empty string on failure, or
 * Constant.NETWORK_ERROR when there is no connection. onPostExecute passes that value to the
 * listener with Constant.REQUEST_JAZZ_CASH_PAYMENT as the request code. toHex is a standalone
 * helper that the task does not call.
 */
package com.alrino.blinklibrary.api;

import android.os.AsyncTask;

import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/*PAYMENT API CLIENT SENDING SOAP REQUESTS*/
public class PaymentStatusClient {


    /*INTERFACE TO CALLBACK PAYMENT RESULT*/
    public interface ResultListener {
        /**
         * result is the response text, "" after an exception, or Constant.NETWORK_ERROR.
         */
        void onResult(int requestCode, Object result);
    }

    /*SOAP ENVELOPE PARAMETERS*/
    public Map<String, String> params;
    /**
     * Inserted as-is into pp_SecureHash, so it must be set before the task runs.
     */
    public String secureHash;
    /**
     * May be null, in which case the result is dropped.
     */
    public ResultListener listener;

    /*CONVERT BYTES TO HEX*/
    public static String toHex(byte[] data) {
        // Each byte becomes two lowercase hex digits, high nibble first, so the output is twice
        // the input length and an empty array gives "".
        final char[] HEX_CHARACTERS = "0123456789abcdef".toCharArray();
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking turns a signed byte into 0..255, e.g. -1 into 255 and so "ff"; without it, v
            // >>> 4 would index past the table.
            int v = data[i] & 0xFF;
            out[i * 2] = HEX_CHARACTERS[v >>> 4];
            out[i * 2 + 1] = HEX_CHARACTERS[v & 0x0F];
        }
        return new String(out);
    }

    /*ASYNC TASK FOR MAKING PAYMENT API CALL ON BACKGROUND THREAD*/
    public class PaymentStatusTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            String results = "";
            String[] param = (String[]) objects;
            URL url = null;
            HttpURLConnection connection = null;

            // Values are concatenated without XML escaping, and a key missing from params is
            // written as the text "null"; fields with no parameter are sent empty.
            String soapEnvelope = "<?xml version='1.0' encoding='utf-8'?>" +
                    "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">" +
                    "<soapenv:Header />" +
                    "<soapenv:Body><tem:DoPaymentViaAPI>" +
                    "<tem:pp_Version>" + params.get("pp_Version") + "</tem:pp_Version>" +
                    "<tem:pp_TxnType>" + params.get("pp_TxnType") + "</tem:pp_TxnType>" +
                    "<tem:pp_Language>" + params.get("pp_Language") + "</tem:pp_Language>" +
                    "<tem:pp_MerchantID>" + params.get("pp_MerchantID") + "</tem:pp_MerchantID>" +
                    "<tem:pp_SubMerchantID></tem:pp_SubMerchantID>" +
                    "<tem:pp_Password>" + params.get("pp_Password") + "</tem:pp_Password>" +
                    "<tem:pp_BankID></tem:pp_BankID>" +
                    "<tem:pp_ProductID></tem:pp_ProductID>" +
                    "<tem:pp_TxnRefNo>" + params.get("pp_TxnRefNo") + "</tem:pp_TxnRefNo>" +
                    "<tem:pp_Amount>" + params.get("pp_Amount") + "</tem:pp_Amount>" +
                    "<tem:pp_TxnCurrency>" + params.get("pp_TxnCurrency") + "</tem:pp_TxnCurrency>" +
                    "<tem:pp_TxnDateTime>" + params.get("pp_TxnDateTime") + "</tem:pp_TxnDateTime>" +
                    "<tem:pp_BillReference>" + params.get("pp_BillReference") + "</tem:pp_BillReference>" +
                    "<tem:pp_Description>" + params.get("pp_Description") + "</tem:pp_Description>" +
                    "<tem:pp_TxnExpiryDateTime>" + params.get("pp_TxnExpiryDateTime") + "</tem:pp_TxnExpiryDateTime>" +
                    "<tem:pp_ReturnURL>" + params.get("pp_ReturnURL") + "</tem:pp_ReturnURL>" +
                    "<tem:pp_SecureHash>" + secureHash + "</tem:pp_SecureHash>" +
                    "<tem:ppmpf_1>" + params.get("ppmpf_1") + "</tem:ppmpf_1>" +
                    "<tem:ppmpf_2></tem:ppmpf_2>" +
                    "<tem:ppmpf_3></tem:ppmpf_3>" +
                    "<tem:ppmpf_4></tem:ppmpf_4>" +
                    "<tem:ppmpf_5></tem:ppmpf_5>" +
                    "</tem:DoPaymentViaAPI></soapenv:Body></soapenv:Envelope>";


            try {
                // Returns before any connection opens; finally still runs, with connection null.
                if (!Utility.isInternetAvailable()) {
                    return Constant.NETWORK_ERROR;
                }

                // The SOAPAction header below selects the DoPaymentViaAPI operation at this
                // endpoint.
                url = new URL("https://payments.jazzcash.com.pk/PayAxisExternalStatusService/StatusService_v11.svc?wsdl");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
                // The length and the body are both the envelope's UTF-8 bytes, the charset declared above.
                connection.setRequestProperty("Content-Length", "" + Integer.toString(soapEnvelope.getBytes("UTF-8").length));
                connection.setRequestProperty("SOAPAction", "http://tempuri.org/IStatusService_v11/DoPaymentViaAPI");
                // Connect and read each wait up to 180000 ms, three minutes.
                connection.setConnectTimeout(180000);
                connection.setReadTimeout(180000);

                // Writing the body sends the request; getResponseCode then blocks until the reply
                // arrives.
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.write(soapEnvelope.getBytes("UTF-8"));
                wr.flush();
                wr.close();
                InputStream is;

                int responseCode = connection.getResponseCode();
                // A non-200 reply is read from the error stream, so a fault body is returned just
                // like a success body. If that stream is null, the reader throws and "" is
                // returned.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    is = connection.getErrorStream();
                } else {
                    is = connection.getInputStream();
                }

                // No charset is given, so the platform default decodes the reply.
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                StringBuffer response = new StringBuffer();
                String line;
                // Every line is followed by '\r', so a non-empty result ends with '\r'.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }
                rd.close();
                results = response.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is released on every path that opened one.
                if (connection != null)
                    connection.disconnect();
            }
            return results;
        }

        @Override
        public void onPostExecute(Object object) {
            // Runs on the main thread, as AsyncTask does, so the listener may touch views.
            super.onPostExecute((String) object);
            if (listener != null)
                listener.onResult(Constant.REQUEST_JAZZ_CASH_PAYMENT, (String) object);
        }
    }
}
