// Stand-in for TapPay Direct's callback with the prime of a card (billing).
package tech.cherri.tpdirect.callback;

import tech.cherri.tpdirect.callback.dto.TPDCardInfoDto;

public interface TPDTokenSuccessCallback {
    void onSuccess(String prime, TPDCardInfoDto cardInfo);
}
