/*
 * Response shape for the payment and top-up record list: a status block plus a result that wraps
 * the list of record entries.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.WaterMeterChongZhiJiLu_bean;

import java.util.List;

/**
 * 我的缴费，冲值记录
 **/
public class WaterMeterHistoryChongZhi_jsonBean {

    public Status_jsonBean status;
    public Result result;

    public class Result {
        public List<WaterMeterChongZhiJiLu_bean> list;
    }

}
