/*
 * Reply holder whose inner Result wraps a list of Bill_bean entries, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.Bill_bean;

import java.util.List;

/**
 * 下传电子账单列表json解析对象
 *
 */
public class Bill_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<Bill_bean> list;
	}
}
