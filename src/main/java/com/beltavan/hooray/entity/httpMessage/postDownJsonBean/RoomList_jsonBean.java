/*
 * Response wrapper that pairs a status object with a Result holding the user's room list. Result
 * is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.RoomList_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取我的房间列表 对应的实体类 (可以点击 查看详情)
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////
public class RoomList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<RoomList_bean> list;
	}
}
