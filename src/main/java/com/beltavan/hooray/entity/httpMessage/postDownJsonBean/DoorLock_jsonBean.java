/*
 * Response wrapper that pairs a status object with a Result holding the list of door lock records.
 * Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.DoorLock_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取门锁列表提交请求 对应的返回值的 json对应的 实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class DoorLock_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<DoorLock_bean> list;
	}
}
