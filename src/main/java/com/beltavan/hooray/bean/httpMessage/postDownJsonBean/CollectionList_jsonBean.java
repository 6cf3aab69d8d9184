/*
 * Reply holder whose inner Result wraps a list of CollectionList_bean entries, next to a
 * Status_jsonBean status field.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.CollectionList_bean;

import java.util.List;

/**
 * 收藏门店列表json解析对象
 *
 */
public class CollectionList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<CollectionList_bean> list;
	}
}
