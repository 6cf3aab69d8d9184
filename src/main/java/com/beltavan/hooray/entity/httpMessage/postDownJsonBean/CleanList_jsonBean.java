/*
 * Response wrapper that pairs a status object with a Result holding the list of cleaning bookings.
 * Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.CleanList_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 请求获取已预约的 保洁预约列表 对应的 json 返回值的 实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////
public class CleanList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<CleanList_bean> list;
	}
}
