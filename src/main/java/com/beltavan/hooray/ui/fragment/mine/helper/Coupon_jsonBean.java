/*
 * Holds a parsed server reply with a status and a result whose list carries MgPayCoupon_entity
 * coupon items.
 */
package com.beltavan.hooray.ui.fragment.mine.helper;

import com.dalnezo.stidio.gm.mg_pay.helper.MgPayCoupon_entity;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;

import java.util.List;

public class Coupon_jsonBean {

    public Status_jsonBean status;
    public Result result;

    public class Result {
        public List<MgPayCoupon_entity> list;
    }
}
