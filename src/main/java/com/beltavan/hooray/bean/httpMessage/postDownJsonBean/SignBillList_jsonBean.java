/*
 * Reply holder whose inner Result wraps a list of SignBill_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.SignBill_bean;

import java.util.List;

/**
 * 查询订单详细列表json解析对象
 * 
 * 
 */
public class SignBillList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<SignBill_bean> list;
	}
}
