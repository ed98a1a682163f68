/*
 * Carries a profile update of four string fields; each setter stores its value unchanged, and
 * fields never set stay null.
 */
package com.alrino.blinklibrary.models;

/**
 * Profile update; is_socail (sic) is the wire name.
 */
public class UpdateDetailRequest {
    public String is_socail;
    public String email;
    public String phone;
    public String code;

    public void setIs_socail(String is_socail) { this.is_socail = is_socail; }
    public void setEmail(String email) { this.email = email; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setCode(String code) { this.code = code; }
}
