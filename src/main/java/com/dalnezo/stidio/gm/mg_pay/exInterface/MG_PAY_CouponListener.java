package com.dalnezo.stidio.gm.mg_pay.exInterface;

import com.dalnezo.stidio.gm.mg_pay.helper.MgPayCoupon_entity;

import java.util.List;

/**
 * Receives the coupon list after a coupon request completes.
 */
public interface MG_PAY_CouponListener {

    /**
     * @param state 返回状态码
     * @param listS 返回的红包数据
     */
    void callback(int state, List<MgPayCoupon_entity> listS);
}
