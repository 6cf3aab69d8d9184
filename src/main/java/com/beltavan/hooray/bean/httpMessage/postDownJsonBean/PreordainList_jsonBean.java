/*
 * Reply holder whose inner Result wraps a list of PreordainList_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.preordain.PreordainList_bean;

import java.util.List;

/**
 * 预定 查询
 *
 */
public class PreordainList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<PreordainList_bean> list;
	}
}
