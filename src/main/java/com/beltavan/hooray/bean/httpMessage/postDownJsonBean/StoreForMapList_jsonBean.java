/*
 * Reply holder whose inner Result wraps a list of StoreForMap_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.StoreForMap_bean;

import java.util.List;

/**
 * 查询门店列表(地图模式)json解析对象
 * 
 * 
 */
public class StoreForMapList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<StoreForMap_bean> list;
	}
}
