// Stand-in for TapPay Direct's card kinds (a payment gateway): the networks and authentication
// methods a merchant accepts.
package tech.cherri.tpdirect.api;

public class TPDCard {
    public enum CardType { Visa, MasterCard, JCB, AmericanExpress }

    public enum AuthMethod { Cryptogram3DS }
}
