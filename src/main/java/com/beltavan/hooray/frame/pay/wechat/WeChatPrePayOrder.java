package com.beltavan.hooray.frame.pay.wechat;

import com.beltavan.hooray.frame.pay.PrePayOrder;

/**
 * 微信预支付订单
 */

public class WeChatPrePayOrder extends PrePayOrder {
    /**
     * Copied into PayReq.appId and also into Constants.APP_ID when the payment is opened.
     */
    public String appId = null;             //微信APP ID
    //微信支付所需要的商户数据
    public String partnerId;        //商户号
    public String prepayId;         //微信预支付交易码
    public String nonceStr;         //随机字符串
    public String timeStamp;        //时间戳
    public String sign;             //商家签名
    public String packageValue;     //扩展字段（如Sign=WXPay）
}
