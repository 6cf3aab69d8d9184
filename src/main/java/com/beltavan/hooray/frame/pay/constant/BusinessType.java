package com.beltavan.hooray.frame.pay.constant;

/**
 * Business the payment is for; it is passed through to PayFactory.openPay unchanged.
 */
public enum BusinessType {
    ZHANG_DAN,  //账单
    DING_JIN,   //定金
    LENG_SHUI_FEI,  //冷水费
    RE_SHUI_FEI,    //热水费
    DIAN_FEI,
}
