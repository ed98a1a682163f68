// Stand-in for TapPay Direct's callback when no prime is had for a payment (billing).
package tech.cherri.tpdirect.callback;

public interface TPDGetPrimeFailureCallback {
    void onFailure(int status, String message);
}
