/*
 * Alipay channel of PayFactory. It casts the generic prepay order to AliPrePayOrder and hands its
 * order string to a fresh AliPayTool, so each payment gets its own listener, activity and handler
 * state.
 */
package com.beltavan.hooray.frame.pay.ali;

import android.app.Activity;

import com.beltavan.hooray.frame.pay.PrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.nuclear.PayFactory;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

/**
 * 支付宝支付实现类
 */
public class AliPayFactory extends PayFactory {

    @Override
    public void openPay(Activity activity, PrePayOrder aliPrePayOrder, MG_PayCallBackListener payResultListener, BusinessType businessType) {
        AliPrePayOrder prePayOrder = (AliPrePayOrder) aliPrePayOrder;
        AliPayTool aliPayTool = new AliPayTool();
        aliPayTool.openPay(activity, prePayOrder.orderInfo, payResultListener, businessType);
    }
}
