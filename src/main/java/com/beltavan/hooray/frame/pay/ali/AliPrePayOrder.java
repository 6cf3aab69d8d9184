/*
 * Alipay prepay order holding the order string AliPayTool hands to payV2.
 */
package com.beltavan.hooray.frame.pay.ali;

import com.beltavan.hooray.frame.pay.PrePayOrder;

public class AliPrePayOrder extends PrePayOrder {

    /**
     * 支付宝的付款订单
     */
    public String orderInfo;
}
