/*
 * Response wrapper that pairs a status object with a Result holding the list of saved houses.
 * Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.CollectionList_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取收藏的房屋列表对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class CollectionList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<CollectionList_bean> list;
	}
}
