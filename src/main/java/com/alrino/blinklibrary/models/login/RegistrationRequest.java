/*
 * Builds the sign-up body: one Userupload record nested under userupload, filled field by field
 * through setters. Userupload is static, so it is created on its own and then attached with
 * setUserupload; fields never set stay null.
 */
package com.alrino.blinklibrary.models.login;

/**
 * Sign-up body: the new user under userupload.
 */
public class RegistrationRequest {
    public Userupload userupload;

    public void setUserupload(Userupload userupload) { this.userupload = userupload; }

    public static class Userupload {
        /**
         * Field names such as usrname and pwd serve as the keys when serialized by field name, so
         * renaming a field changes the JSON sent.
         */
        public String usrname;
        public String pwd;
        public String fullname;
        public String email;
        public String phone;
        public String type;
        public String description;
        public String uid;
        /**
         * otp is sent in the same body as the user data, so the new user and the code travel
         * together in one request.
         */
        public String otp;
        public String imageB64;
        /**
         * socialId and socialPlatform are camel case here, while LoginResponse.Data uses social_id
         * and social_platform, so the two classes do not share these keys.
         */
        public String socialId;
        public String socialPlatform;

        public void setUsrname(String usrname) { this.usrname = usrname; }
        public void setPwd(String pwd) { this.pwd = pwd; }
        public void setFullname(String fullname) { this.fullname = fullname; }
        public void setEmail(String email) { this.email = email; }
        public void setPhone(String phone) { this.phone = phone; }
        public void setType(String type) { this.type = type; }
        public void setDescription(String description) { this.description = description; }
        public void setUid(String uid) { this.uid = uid; }
        public void setOtp(String otp) { this.otp = otp; }
        public void setImageB64(String imageB64) { this.imageB64 = imageB64; }
        public void setSocialId(String socialId) { this.socialId = socialId; }
        public void setSocialPlatform(String socialPlatform) { this.socialPlatform = socialPlatform; }
    }
}
