/*
 * WeChat variant of PayFactory: it casts the given pre-pay order to WeChatPrePayOrder and hands it
 * to a new WxPayTool, which builds and sends the SDK request.
 */
package com.beltavan.hooray.frame.pay.wechat;

import android.app.Activity;

import com.beltavan.hooray.frame.pay.PrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.nuclear.PayFactory;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

public class WeChatPayFactory extends PayFactory {


    @Override
    public void openPay(Activity activity, PrePayOrder weChatPrePayOrder, MG_PayCallBackListener aliPayResultListener
            , BusinessType businessType) {
        // The cast throws ClassCastException if another PrePayOrder subclass is passed; the result
        // listener and businessType are not used here.
        WeChatPrePayOrder prePayOrder = (WeChatPrePayOrder) weChatPrePayOrder;
        WxPayTool wxPayTool = new WxPayTool();
        wxPayTool.openPay(activity, prePayOrder);
    }
}
