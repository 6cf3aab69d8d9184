/*
 * Response shape for the coupon list: a status block plus a result that wraps the coupon entries.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;

import java.util.List;

/**
 * 优惠券
 **/
public class YouHuiQuan_jsonBean {

    public Status_jsonBean status;

    public Result result;

    public class Result {
        public List<YouHuiQuan_bean> list;
    }
}
