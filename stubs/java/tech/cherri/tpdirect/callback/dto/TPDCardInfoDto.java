// Stand-in for TapPay Direct's card details that come with a prime (billing).
package tech.cherri.tpdirect.callback.dto;

public class TPDCardInfoDto {
}
