/*
 * Lets the app offer Google Pay through the TPDirect client only when the selected restaurant
 * accepts it and the device can pay. checkAvailability splits the comma-separated payment_gateway
 * of Global.RESTAURANT. When that list contains gpay, it builds a TPDGooglePay from getMerchant
 * and getConsumer, stores it in the shared static field and asks it asynchronously whether Google
 * Pay is ready. The answer goes to Global.GPAY_AVAILABLE, and a negative answer also strips gpay
 * from the restaurant's gateway string. getGooglePay reuses the stored client or builds one lazily
 * with the same steps.
 */
package com.alrino.blinklibrary.utilities;

import android.app.Activity;
import android.text.TextUtils;

import com.alrino.blinklibrary.R;

import java.util.Arrays;
import java.util.List;

import tech.cherri.tpdirect.api.TPDCard;
import tech.cherri.tpdirect.api.TPDConsumer;
import tech.cherri.tpdirect.api.TPDGooglePay;
import tech.cherri.tpdirect.api.TPDMerchant;
import tech.cherri.tpdirect.callback.TPDGooglePayListener;

public class GooglePayUtil {

    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 1020;
    public static final int REQUEST_READ_PHONE_STATE = 1010;
    /**
     * Shared client bound to the activity that created it; later callers receive this same
     * instance even from another activity.
     */
    public static TPDGooglePay tpdGooglePay;

    public static void checkAvailability(final Activity activity){
        if(!TextUtils.isEmpty(Global.RESTAURANT.getPayment_gateway()))
        {
            // Matching is exact per element: "cod,gpay" yields ["cod","gpay"] and matches, while
            // "cod, gpay" yields " gpay" and does not.
            List<String> pg = Arrays.asList(Global.RESTAURANT.getPayment_gateway().split(","));
            if(pg.contains("gpay"))
            {
                // setupTPD is called before the client is constructed, in the same order as
                // getGooglePay.
                Utility.setupTPD();
                TPDMerchant merchant = getMerchant(activity);
                TPDConsumer consumer = getConsumer();
                tpdGooglePay = new TPDGooglePay(activity, merchant, consumer);
                tpdGooglePay.isGooglePayAvailable(new TPDGooglePayListener() {
                    @Override
                    public void onReadyToPayChecked(boolean isReadyToPay, String reason) {
                        Global.GPAY_AVAILABLE=isReadyToPay;
                        if (!isReadyToPay) {
                            if(Global.RESTAURANT!=null)
                            {
                                if(!TextUtils.isEmpty(Global.RESTAURANT.getPayment_gateway()))
                                    Global.RESTAURANT.setPayment_gateway(Global.RESTAURANT.getPayment_gateway().replace("gpay",""));
                            }
                        }

                    }
                });
            }
        }
    }

    public static TPDConsumer getConsumer() {
        TPDConsumer tpdConsumer = new TPDConsumer();
        // The payment sheet asks the payer for no phone number, shipping address or email.
        tpdConsumer.setPhoneNumberRequired(false);
        tpdConsumer.setShippingAddressRequired(false);
        tpdConsumer.setEmailRequired(false);
        return tpdConsumer;

    }

    public static TPDGooglePay getGooglePay(Activity activity){
        if(tpdGooglePay==null)
        {
            Utility.setupTPD();
            TPDMerchant merchant = getMerchant(activity);
            TPDConsumer consumer = getConsumer();
            tpdGooglePay = new TPDGooglePay(activity, merchant, consumer);
        }
        return tpdGooglePay;
    }

    public static TPDMerchant getMerchant(Activity activity){
        // Only these four card networks, authenticated by 3DS cryptogram, are offered in the
        // payment sheet.
        TPDCard.CardType[] supportedNetworks = {
                TPDCard.CardType.Visa,
                TPDCard.CardType.MasterCard,
                TPDCard.CardType.JCB,
                TPDCard.CardType.AmericanExpress
        };
        TPDCard.AuthMethod[] authMethods = {
                TPDCard.AuthMethod.Cryptogram3DS
        };
        TPDMerchant tpdMerchant = new TPDMerchant();
        tpdMerchant.setSupportedNetworks(supportedNetworks);
        tpdMerchant.setMerchantName(activity.getString(R.string.tp_gpay_merchant_name));
        tpdMerchant.setSupportedAuthMethods(authMethods);
        return tpdMerchant;
    }

}
