/*
 * Reply holder whose inner Result wraps a list of RoomListForSelect_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.RoomListForSelect_bean;

import java.util.List;

/**
 * 下传房间列表json解析对象
 * 
 * 
 */
public class RoomListForSelect_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<RoomListForSelect_bean> list;
	}
}
