/*
 * Reply holder whose inner Result wraps a list of CleanList_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.CleanList_bean;

import java.util.List;

/**
 * 清洁订单列表json解析对象
 *
 */
public class CleanList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<CleanList_bean> list;
	}
}
