package com.dalnezo.stidio.gm.mg_pay.exInterface;

import android.content.Context;

import org.json.JSONArray;

/**
 * 功能：动作扩展
 */

public interface EXInterface_Action {

    /**
     * 优惠券获取
     */
    void reqCoupon(Context context, double money, MG_PAY_CouponListener listener);

    /**
     * 直接抵扣接口
     */
    int directDeduction(Context context, double money, JSONArray coupon);

    /**
     * 支付结果获取方法
     */
    int reqPayResult(Context context);
}
