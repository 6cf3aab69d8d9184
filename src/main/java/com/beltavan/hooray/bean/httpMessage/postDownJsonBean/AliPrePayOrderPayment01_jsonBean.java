/*
 * Reply holder whose inner Result carries one string, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 支付宝充值订单生成
 */
public class AliPrePayOrderPayment01_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public String orderStr; // 签名和订单内容
	}

}
