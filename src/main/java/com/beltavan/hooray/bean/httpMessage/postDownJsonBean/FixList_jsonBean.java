/*
 * Reply holder whose inner Result wraps a list of FixList_bean entries, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.FixList_bean;

import java.util.List;

/**
 * 报修订单列表json解析对象
 * 
 *
 */
public class FixList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<FixList_bean> list;
	}
}
