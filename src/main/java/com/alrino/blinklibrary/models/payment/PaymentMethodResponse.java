/*
 * Models a response envelope in which the outer object holds Response, Response holds msg, status
 * and data, and Data holds one flag string per payment gateway. Data turns those flags into an
 * ordered list of integer payment-method codes. It does this by crossing them with the gateway
 * list of the shared Global.RESTAURANT, which it reads at call time, so the result depends on that
 * global being set before getPaymentMethods runs. Response and Data are inner, non-static classes,
 * so creating one in code needs an enclosing PaymentMethodResponse instance.
 */
package com.alrino.blinklibrary.models.payment;

import android.text.TextUtils;

import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.utilities.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaymentMethodResponse {
    public Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "ClassPojo [response = " + response + "]";
    }

    public class Response {
        public String msg;

        public Data data;

        public String status;

        public Data getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "ClassPojo [msg = " + msg + ", data = " + data + ", status = " + status + "]";
        }
    }

    public class Data {
        /**
         * Neither id nor device is consulted by getPaymentMethods.
         */
        public String id;

        /**
         * Each gateway flag counts as enabled only when it equals "1"; any other value, such as
         * "0" or "true", disables it.
         */
        public String card;

        public String jazzcash;

        public String easypaisa;

        public String simsim;

        public String checkout;

        public String device;

        public String qpay;

        public String pay2m;

        public String getId() {
            return id;
        }

        public String getCard() {
            return card;
        }

        public String getJazzcash() {
            return jazzcash;
        }

        public String getEasypaise() {
            return easypaisa;
        }

        public String getSimsim() {
            return simsim;
        }

        public String getCheckout() {
            return checkout;
        }

        public String getDevice() {
            return device;
        }

        public String getQpay() {
            return qpay;
        }

        public String getPay2m() {
            return pay2m;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setJazzcash(String jazzcash) {
            this.jazzcash = jazzcash;
        }

        public void setEasypaise(String easypaisa) {
            this.easypaisa = easypaisa;
        }

        public void setSimsim(String simsim) {
            this.simsim = simsim;
        }

        public void setCheckout(String checkout) {
            this.checkout = checkout;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setQpay(String qpay) {
            this.qpay = qpay;
        }

        public void setPay2m(String pay2m) {
            this.pay2m = pay2m;
        }

        // 0 is always offered; a gateway's negative code is added when the restaurant lists it and it is enabled here
        public ArrayList<Integer> getPaymentMethods() {
            // A new list is built on each call, so callers may change it without affecting later
            // calls.
            ArrayList<Integer> paymentMethods = new ArrayList<>();
            paymentMethods.add(0);

            TypeResponse restaurant = Global.RESTAURANT;
            // A null restaurant or an empty gateway string skips every check, and the result is
            // just [0].
            if (restaurant != null && !TextUtils.isEmpty(restaurant.getPayment_gateway())) {

                try {
                    // The split is on bare commas with no trimming, and contains matches exactly
                    // and case-sensitively, so "card, qpay" yields " qpay", which does not match
                    // "qpay". For example, "card,qpay" with card "1" and qpay "1" gives [0, -4,
                    // -7].
                    List<String> availablePaymentGateway = Arrays.asList(Global.RESTAURANT.getPayment_gateway().split(","));

                    // A null flag counts as disabled and drops only its own gateway.
                    if (availablePaymentGateway.contains("card") && "1".equalsIgnoreCase(card)) {
                        // The order of these checks fixes the list order: -4, -1, -2, -3, -5, -6,
                        // -7, which is not numeric order.
                        paymentMethods.add(-4);
                    }
                    if (availablePaymentGateway.contains("jazzcash") && "1".equalsIgnoreCase(jazzcash)) {
                        paymentMethods.add(-1);
                    }
                    if (availablePaymentGateway.contains("easypaisa") && "1".equalsIgnoreCase(easypaisa)) {
                        paymentMethods.add(-2);
                    }
                    if (availablePaymentGateway.contains("simsim") && "1".equalsIgnoreCase(simsim)) {
                        paymentMethods.add(-3);
                    }
                    if (availablePaymentGateway.contains("checkout") && "1".equalsIgnoreCase(checkout)) {
                        paymentMethods.add(-5);
                    }
                    if (availablePaymentGateway.contains("pay2m") && "1".equalsIgnoreCase(pay2m)) {
                        paymentMethods.add(-6);
                    }
                    if (availablePaymentGateway.contains("qpay") && "1".equalsIgnoreCase(qpay)) {
                        paymentMethods.add(-7);
                    }
                } catch (Exception e) {
                    // Any exception throws away the codes already added, so the caller gets [0]
                    // rather than a partial list.
                    paymentMethods = new ArrayList<>();
                    paymentMethods.add(0);
                }
            }
            return paymentMethods;
        }
    }
}
