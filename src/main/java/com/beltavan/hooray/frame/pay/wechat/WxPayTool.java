/*
 * Turns a WeChatPrePayOrder into a WeChat SDK PayReq field by field, logs those fields at debug
 * level, then registers the app id with the SDK and sends the request.
 */
package com.beltavan.hooray.frame.pay.wechat;

import android.app.Activity;

import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的实体类
 */

public class WxPayTool {
    /**
     * 开放支付
     */
    public void openPay(Activity activity, WeChatPrePayOrder weChatPrePayOrder) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);

        PayReq req = new PayReq();
        // The chained assignment also stores the order's app id in the static Constants.APP_ID, so
        // any other code reading that field sees the id of the latest payment.
        req.appId = Constants.APP_ID = weChatPrePayOrder.appId;
        req.partnerId = weChatPrePayOrder.partnerId;
        req.prepayId = weChatPrePayOrder.prepayId;
        req.nonceStr = weChatPrePayOrder.nonceStr;
        req.timeStamp = weChatPrePayOrder.timeStamp;
        req.sign = weChatPrePayOrder.sign;
        req.packageValue = weChatPrePayOrder.packageValue;

        Logger.log(Logger.Type.DEBUG,
                "req.appId = " + req.appId,
                "req.partnerId = " + req.partnerId,
                "req.prepayId = " + req.prepayId,
                "req.nonceStr = " + req.nonceStr,
                "req.timeStamp = " + req.timeStamp,
                "req.sign = " + req.sign,
                "req.packageValue = " + req.packageValue);
        // registerApp is called with the same id the request carries, and before sendReq.
        msgApi.registerApp(req.appId);
        msgApi.sendReq(req);
    }

}
