/*
 * Response wrapper for a prepay order request: an outer status plus a Result that carries its own
 * status, a trade number and an order string.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交获取阿里预缴费订单 返回值对应的json 的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class AliPrePayOrderPayment01_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public Status_jsonBean status;
		public String outTradeNo;
		public String orderStr;
	}
}
