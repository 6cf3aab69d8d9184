/*
 * An abstract base that a host app extends to plug its own logic into the payment screens. It
 * merges the Alipay, WeChat Pay and action extension interfaces. Both success hooks default to
 * empty bodies. Every other method is redeclared abstract, so a subclass must supply failure
 * handling, order-info creation, direct deduction, coupon lookup and payment-result queries.
 */
package com.dalnezo.stidio.gm.mg_pay;

import android.content.Context;

import com.dalnezo.stidio.gm.mg_pay.entity.WeChat_orderInfo;
import com.dalnezo.stidio.gm.mg_pay.exInterface.EXInterface_Action;
import com.dalnezo.stidio.gm.mg_pay.exInterface.EXInterface_AliPay;
import com.dalnezo.stidio.gm.mg_pay.exInterface.EXInterface_WeChatPay;
import com.dalnezo.stidio.gm.mg_pay.exInterface.MG_PAY_CouponListener;

import org.json.JSONArray;

public abstract class MG_PAY_EXInterfaceAchieve implements EXInterface_AliPay, EXInterface_WeChatPay, EXInterface_Action {
    /**
     * Left empty so that a subclass can ignore Alipay success without overriding it.
     */
    @Override
    public void AliPay_appPaySuccess(Context context) {

    }

    @Override
    public abstract void AliPay_appPayFail(Context context, String msg);

    @Override
    public abstract String AliPay_getOrderInfo(Context context, double money, JSONArray products);

    /**
     * Left empty for the same reason, on the WeChat Pay side.
     */
    @Override
    public void WeChatPay_appPaySuccess(Context context) {

    }

    @Override
    public abstract void WeChatPay_appPayFail(Context context, String msg);

    @Override
    public abstract WeChat_orderInfo WeChatPay_getOrderInfo(Context context, double money, JSONArray products);

    @Override
    public abstract int directDeduction(Context context, double money, JSONArray products);

    @Override
    public abstract void reqCoupon(Context context, double money, MG_PAY_CouponListener listener);

    @Override
    public abstract int reqPayResult(Context context);
}
