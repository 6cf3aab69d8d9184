/*
 * Response wrapper whose Result holds a list of full store records beside the shared status
 * object. The list is null unless filled, so readers check it before looping.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.Store_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取公寓 对应的json的实体类 (完整版)
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class StoreList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<Store_bean> list;
	}
}
