package com.beltavan.hooray.frame.pay.constant;

/**
 * PayEntity starts as DEFAULT, which matches no branch in doPay, so no pre-pay order is requested
 * and no payment is opened.
 */
public enum PayType {
    DEFAULT,        //默认支付类型
    WE_CHAT_PAY,    //微信支付
    ALI_PAY         //支付宝支付
}
