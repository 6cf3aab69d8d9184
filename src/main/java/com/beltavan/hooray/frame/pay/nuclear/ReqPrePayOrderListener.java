/*
 * Supplied by the creator of PayEntity to fetch a pre-pay order for an order form; PayEntity calls
 * the WeChat or Alipay method according to the chosen pay type.
 */
package com.beltavan.hooray.frame.pay.nuclear;

import android.app.Activity;

import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;
import com.beltavan.hooray.frame.pay.wechat.WeChatPrePayOrder;

public interface ReqPrePayOrderListener {
    /**
     * 获取预支付订单
     *
     * @param orderFormInfo 订单表单信息
     * @return 支付的预订单
     */
    public WeChatPrePayOrder getWeChatPrePayOrder(Activity activity, OrderFormInfo orderFormInfo);

    /**
     * @param orderFormInfo 订单表单信息
     * @return 支付的预订单
     */
    AliPrePayOrder getAliPrePayOrder(Activity activity, OrderFormInfo orderFormInfo);
}
