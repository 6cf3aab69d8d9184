/*
 * Response wrapper that pairs a status object with a Result holding the shorter store records used
 * on the map. Result is an inner class, so creating one needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.StoreForMap_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取公寓 对应的json的实体类 (精简版，用于地图)
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class StoreForMapList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<StoreForMap_bean> list;
	}
}
