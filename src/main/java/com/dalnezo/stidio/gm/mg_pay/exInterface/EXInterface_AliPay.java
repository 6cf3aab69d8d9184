package com.dalnezo.stidio.gm.mg_pay.exInterface;

import android.content.Context;

import org.json.JSONArray;

/**
 * 功能：支付宝对应的界面扩展
 */

public interface EXInterface_AliPay {

    /**
     * 支付成功
     */
    void AliPay_appPaySuccess(Context context);

    /**
     * 支付失败
     */
    void AliPay_appPayFail(Context context, String msg);

    /**
     * 返回订单信息
     */
    String AliPay_getOrderInfo(Context context, double money, JSONArray coupon);
}
