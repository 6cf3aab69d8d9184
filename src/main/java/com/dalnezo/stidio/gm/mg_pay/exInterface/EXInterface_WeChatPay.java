package com.dalnezo.stidio.gm.mg_pay.exInterface;

import android.content.Context;

import com.dalnezo.stidio.gm.mg_pay.entity.WeChat_orderInfo;

import org.json.JSONArray;

/**
 * 功能：微信支付对应的界面扩展
 */

public interface EXInterface_WeChatPay {

    /**
     * 支付成功
     */
    void WeChatPay_appPaySuccess(Context context);

    /**
     * 支付失败
     */
    void WeChatPay_appPayFail(Context context, String msg);

    /**
     * 返回订单信息
     */
    WeChat_orderInfo WeChatPay_getOrderInfo(Context context, double money, JSONArray coupon);
}
