/*
 * Plain holder for the seven values needed to launch a WeChat Pay request, with one getter and
 * setter per field and no validation or conversion.
 */
package com.dalnezo.stidio.gm.mg_pay.entity;

/**
 * 微信支付订单信息（调起微信支付所需的商户数据）
 */
public class WeChat_orderInfo {
    /**
     * Every field stays null until its setter is called, and each getter returns exactly what was
     * stored.
     */
    private String appId;           //微信APP ID
    private String partnerId;       //商户号
    private String prepayId;        //微信预支付交易码
    private String nonceStr;        //随机字符串
    private String timeStamp;       //时间戳
    private String sign;            //商家签名
    private String packageValue;    //扩展字段（如Sign=WXPay）

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
