/*
 * Reply holder whose result is a single Room_bean directly, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.Room_bean;

/**
 * 房间信息
 * 
 *
 */
public class RoomInfoForSelect_jsonBean {
	public Room_bean result;
	public Status_jsonBean status;

}
