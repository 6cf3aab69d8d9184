/*
 * Response wrapper that pairs a status object with a Result holding the list of rooms to choose
 * from. Result is an inner class, so creating one needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.RoomListForSelect_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取房间列表的请求返回值 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class RoomListForSelect_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<RoomListForSelect_bean> list;
	}
}
