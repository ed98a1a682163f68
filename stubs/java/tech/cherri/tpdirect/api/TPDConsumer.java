// Stand-in for TapPay Direct's consumer options (a payment gateway): what Google Pay asks the payer.
package tech.cherri.tpdirect.api;

public class TPDConsumer {
    public boolean phoneNumberRequired;
    public boolean shippingAddressRequired;
    public boolean emailRequired;

    public void setPhoneNumberRequired(boolean required) {
        phoneNumberRequired = required;
    }

    public void setShippingAddressRequired(boolean required) {
        shippingAddressRequired = required;
    }

    public void setEmailRequired(boolean required) {
        emailRequired = required;
    }
}
