// Stand-in for TapPay Direct's merchant reference that comes with a Google Pay prime (billing).
package tech.cherri.tpdirect.callback.dto;

public class TPDMerchantReferenceInfoDto {
}
