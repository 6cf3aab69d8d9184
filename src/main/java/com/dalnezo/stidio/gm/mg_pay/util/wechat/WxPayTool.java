/*
 * Turns a WeChat order object into a PayReq and sends it through the WeChat SDK. Before building
 * the request, openPay copies the order's app id into Constants.APP_ID, so that static always
 * holds the id of the most recent payment launched here.
 */
package com.dalnezo.stidio.gm.mg_pay.util.wechat;

import android.app.Activity;

import com.dalnezo.stidio.gm.mg_pay.entity.WeChat_orderInfo;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayTool {


    /**
     * [调用微信支付]
     *
     */
    public void openPay(Activity mActivity, WeChat_orderInfo weChat_orderInfo) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        PayReq req = new PayReq();
        // The static is assigned first and the request then reads it back, so req.appId and
        // Constants.APP_ID always match.
        Constants.APP_ID = weChat_orderInfo.getAppId();
        req.appId = Constants.APP_ID;
        req.partnerId = weChat_orderInfo.getPartnerId();
        req.prepayId =  weChat_orderInfo.getPrepayId();
        req.nonceStr = weChat_orderInfo.getNonceStr();
        req.timeStamp = weChat_orderInfo.getTimeStamp();
        req.sign = weChat_orderInfo.getSign();
        req.packageValue = weChat_orderInfo.getPackageValue();

        Logger.log(Logger.Type.DEBUG, "req.appId = "+req.appId, "req.partnerId = "+req.partnerId,
                "req.prepayId = "+req.prepayId, "req.nonceStr = "+req.nonceStr,
                "req.timeStamp = "+req.timeStamp, "req.sign = "+req.sign, "req.packageValue = "+req.packageValue);
        // 将该app注册到微信
        msgApi.registerApp(req.appId);
        //调用支付
        msgApi.sendReq(req);
    }
}
