// Stand-in for TapPay Direct's Google Pay readiness callback (billing).
package tech.cherri.tpdirect.callback;

public interface TPDGooglePayListener {
    void onReadyToPayChecked(boolean isReadyToPay, String reason);
}
