/*
 * Checks the typed mobile account number, closes the dialog, then starts a payment of the
 * checkout's order amount through the wallet that matches the checkout's paymentType. For JazzCash
 * it fills a PaymentStatusClient with request fields in a TreeMap, signs them with an HMAC and
 * runs the client's task. For Easypaisa it passes the number, order, amount, contact and email to
 * an EasypaisaPaymentRequest. Both branches show the checkout's progress HUD and give the checkout
 * fragment as the listener for the outcome.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Pays a placed order from the mobile account number typed in the dialog: JazzCash (-1) or
 * Easypaisa (-2); the outcome comes back to the checkout's onResult.
 */
public class MobileAccountSubmitListener implements View.OnClickListener {
    /**
     * Supplies orderParams, paymentType, countryPicker and progressHud, and receives the payment
     * outcome.
     */
    public final CheckoutFragment fragment;
    public final EditText accountInput;
    public final String orderId;
    public final AlertDialog dialog;

    public MobileAccountSubmitListener(CheckoutFragment fragment, EditText accountInput, String orderId, AlertDialog dialog) {
        this.fragment = fragment;
        this.accountInput = accountInput;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String number = accountInput.getText().toString();
        // Only the length is checked: under 11 characters shows a toast and leaves the dialog
        // open, and anything longer passes as typed.
        if (number.length() < 11) {
            Toast.makeText(fragment.getActivity(), R.string.please_enter_complete_number, Toast.LENGTH_SHORT).show();
            return;
        }
        Utility.hideSoftKeyboard(fragment.getActivity());
        dialog.dismiss();
        // Commas are thousand separators in the formatted amount, so "1,250.50" becomes "1250.50".
        String amount = fragment.orderParams.get("AMOUNT").replace(",", "");
        // Guests, whose session is empty, give the number from the checkout form, and signed-in
        // users give the stored contact number; only the Easypaisa branch uses it.
        String contact = TextUtils.isEmpty(Global.SESSION) ? fragment.countryPicker.getFullNumber() : Global.CONTACT_NUM;

        // Any other payment type stops here, with the dialog closed and no request sent.
        if (fragment.paymentType == Constant.JAZZ_CASH_MOBILE_ACCOUNT) {
            fragment.progressHud.show();
            // One timestamp feeds the reference number, the transaction time and the expiry, so
            // all three agree.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            Date now = new Date();
            String salt = fragment.getString(R.string.jazz_cash_integrity_salt);
            PaymentStatusClient client = new PaymentStatusClient();
            client.params = new TreeMap<>();
            client.params.put("pp_Version", "1.1");
            client.params.put("pp_TxnType", "MWALLET");
            client.params.put("pp_Language", "EN");
            client.params.put("pp_MerchantID", fragment.getString(R.string.jazz_cash_merchant_id));
            client.params.put("pp_Password", fragment.getString(R.string.jazz_cash_password));
            client.params.put("pp_TxnRefNo", "T" + format.format(now));
            // Amount in minor units: "1250.50" times 100 rounds to 125050.
            client.params.put("pp_Amount", String.valueOf(Math.round(Double.parseDouble(amount) * 100)));
            client.params.put("pp_TxnCurrency", "PKR");
            client.params.put("pp_TxnDateTime", format.format(now));
            client.params.put("pp_BillReference", orderId);
            client.params.put("pp_Description", "Order " + orderId);
            // 86400000 ms puts the expiry 24 hours after now.
            client.params.put("pp_TxnExpiryDateTime", format.format(new Date(now.getTime() + 86400000L)));
            client.params.put("pp_ReturnURL", fragment.getString(R.string.jazz_cash_return_url));
            client.params.put("ppmpf_1", number);

            // The secure hash is an HMAC-SHA256, keyed with the integrity salt, of the salt and the
            // non-empty values in the order of their names, joined by "&".
            StringBuilder message = new StringBuilder(salt);
            // A TreeMap iterates in case-sensitive key order, so "ppmpf_1" comes after every "pp_"
            // name because '_' sorts before 'm'.
            for (Map.Entry<String, String> entry : client.params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) message.append('&').append(entry.getValue());
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(salt.getBytes("UTF-8"), "HmacSHA256"));
                client.secureHash = PaymentStatusClient.toHex(mac.doFinal(message.toString().getBytes("UTF-8")));
            } catch (Exception e) {
                // The Mac and encoding exceptions are checked, and wrapping them lets onClick
                // throw them unchecked.
                throw new IllegalStateException(e);
            }
            // Set before the task runs so that the result reaches the checkout fragment.
            client.listener = fragment;
            client.new PaymentStatusTask().execute((Object[]) new String[]{});
        } else if (fragment.paymentType == Constant.EASY_PAISA_MOBILE_ACCOUNT) {
            fragment.progressHud.show();
            EasypaisaPaymentRequest request = new EasypaisaPaymentRequest();
            request.listener = fragment;
            request.initiateTransaction(number, orderId, amount, contact, Global.EMAIL);
        }
    }
}
