/*
 * User profile bean. Through its setters a locally built copy can fill id, userName, phoneNumber,
 * sign, email, headPicUrl and picWeixin. userId and phone have getters only. The class has two
 * phone fields, phone and phoneNumber, that are stored separately. Filling one does not fill the
 * other.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 用户信息 (GET_USER_INFO 的 result, 登录后本地也会组装一份)
 */
public class UserInfo {
    private String id;
    private String userId;
    private String userName;
    /**
     * Getter only; setPhoneNumber does not touch this field.
     */
    private String phone;
    private String phoneNumber;
    private String sign;
    private String email;
    private String headPicUrl;
    private String picWeixin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getPicWeixin() {
        return picWeixin;
    }

    public void setPicWeixin(String picWeixin) {
        this.picWeixin = picWeixin;
    }
}
