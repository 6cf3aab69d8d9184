/*
 * Payment callback that receives a pay type code and a BusinessType and returns a boolean.
 */
package com.beltavan.hooray.ui.listener;

import com.beltavan.hooray.frame.pay.constant.BusinessType;

public interface MG_PayCallBackListener {
    /**
     * 支付回调监听器
     */
    boolean callBack(int payType, BusinessType orderType) ;
}
