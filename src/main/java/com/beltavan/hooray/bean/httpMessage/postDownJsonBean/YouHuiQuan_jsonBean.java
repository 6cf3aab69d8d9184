/*
 * Reply holder whose inner Result wraps a list of YouHuiQuan_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.YouHuiQuan_bean;

import java.util.List;

/**
 * 优惠券列表json解析对象
 * 
 * 
 */
public class YouHuiQuan_jsonBean {

	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<YouHuiQuan_bean> list;
	}
}
