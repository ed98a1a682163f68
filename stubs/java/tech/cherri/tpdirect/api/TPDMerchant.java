// Stand-in for TapPay Direct's merchant description (a payment gateway) used for Google Pay.
package tech.cherri.tpdirect.api;

public class TPDMerchant {
    public TPDCard.CardType[] supportedNetworks;
    public String merchantName;
    public TPDCard.AuthMethod[] supportedAuthMethods;

    public void setSupportedNetworks(TPDCard.CardType[] supportedNetworks) {
        this.supportedNetworks = supportedNetworks;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setSupportedAuthMethods(TPDCard.AuthMethod[] supportedAuthMethods) {
        this.supportedAuthMethods = supportedAuthMethods;
    }
}
