// Stand-in for TapPay Direct's card (a payment gateway): the networks and authentication methods
// a merchant accepts, and a card's prime, which TapPay's servers would issue; none is issued here,
// so the card is declined.
package tech.cherri.tpdirect.api;

import android.content.Context;

import tech.cherri.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.cherri.tpdirect.callback.TPDTokenSuccessCallback;

public class TPDCard {
    public enum CardType { Visa, MasterCard, JCB, AmericanExpress }

    public enum AuthMethod { Cryptogram3DS }

    private TPDTokenSuccessCallback success;
    private TPDGetPrimeFailureCallback failure;

    public TPDCard(Context context, StringBuffer cardNumber, StringBuffer dueMonth, StringBuffer dueYear, StringBuffer ccv) {
    }

    public TPDCard onSuccessCallback(TPDTokenSuccessCallback success) {
        this.success = success;
        return this;
    }

    public TPDCard onFailureCallback(TPDGetPrimeFailureCallback failure) {
        this.failure = failure;
        return this;
    }

    public void createToken(String geoLocation) {
        if (failure != null) failure.onFailure(-1, "Card declined");
    }
}
