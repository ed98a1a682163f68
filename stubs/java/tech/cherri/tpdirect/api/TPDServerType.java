// Stand-in for TapPay Direct's server choice (a payment gateway).
package tech.cherri.tpdirect.api;

public enum TPDServerType { Sandbox, Production }
