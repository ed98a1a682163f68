// Stand-in for the CCAvenue SDK's billing address (billing), passed to PaymentOptions.
package mumbai.dev.sdkdubai;

public class BillingAddress extends ShippingAddress {
    public String email;

    public void setEmail(String v) { email = v; }
}
