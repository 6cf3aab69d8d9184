/*
 * Reply holder whose inner Result wraps a list of RoomList_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.RoomList_bean;

import java.util.List;

/**
 * 房间列表json解析对象
 *
 */
public class RoomList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<RoomList_bean> list;
	}
}
