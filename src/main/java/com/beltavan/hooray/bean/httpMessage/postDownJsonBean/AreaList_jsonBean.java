/*
 * Reply holder whose inner Result wraps a list of Area_bean entries, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.Area_bean;

import java.util.List;

/**
 * 区域列表json解析对象
 *
 */
public class AreaList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<Area_bean> list;
	}
}
