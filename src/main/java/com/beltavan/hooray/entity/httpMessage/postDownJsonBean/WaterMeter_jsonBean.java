/*
 * Response shape for the payment page: a status block, then a result with the meter entries and
 * the hasWater and hasHot flags.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.WaterMeter_bean;

import java.util.List;

/**
 * 我的缴费
 **/
public class WaterMeter_jsonBean {

    public Status_jsonBean status;
    public Result result;

    public class Result {
        public List<WaterMeter_bean> list;
        public boolean hasWater;
        public boolean hasHot;
    }

}
