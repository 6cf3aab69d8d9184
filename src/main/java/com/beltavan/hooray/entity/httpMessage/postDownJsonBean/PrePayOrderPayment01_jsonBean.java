/*
 * Response wrapper for a prepay order. Its Result carries its own status and a Map_c of string
 * fields: app and partner ids, nonce, trade number, timestamp, prepay id, sign and a package
 * value.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交获取预支付订单的请求 对应的 json 的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class PrePayOrderPayment01_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public Status_jsonBean status;
		public Map_c map;
	}
	
	/**
	 * Map_c is an inner class of the outer wrapper, not of Result, so creating one needs an outer
	 * wrapper instance.
	 */
	public class Map_c{
		public String appid;
		public String partnerid;
		public String noncestr;
		public String outTradeNo;
		public String timestamp;
		public String prepayid;
		public String sign;
		public String packageValue;
	}
}
