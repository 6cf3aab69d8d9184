/*
 * Distinguishes the two payment channels: WeChat Pay and Alipay.
 */
package com.dalnezo.stidio.gm.mg_pay.constant;

/**
 * 功能：支付类型
 */

public enum PayType {
    WE_CHAT_PAY,
    ALI_PAY
}
