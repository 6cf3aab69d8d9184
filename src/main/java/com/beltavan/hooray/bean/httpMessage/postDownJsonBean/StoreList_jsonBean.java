/*
 * Reply holder whose inner Result wraps a list of Store_bean entries, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.Store_bean;

import java.util.List;

/**
 * 查询门店列表json解析对象
 *
 */
public class StoreList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<Store_bean> list;
	}
}
