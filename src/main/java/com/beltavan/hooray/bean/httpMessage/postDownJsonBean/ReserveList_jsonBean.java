/*
 * Reply holder whose inner Result keeps its ReserveList_bean entries under renterInfoArr rather
 * than list, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.reserve.ReserveList_bean;

import java.util.List;

/**
 * 预约看房列表json解析
 * 
 *
 */
public class ReserveList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<ReserveList_bean> renterInfoArr;
	}
}
