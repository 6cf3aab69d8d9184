/*
 * Response wrapper whose result is a single room record rather than a list, held next to the
 * status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.Room_bean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取房间信息的请求返回值 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class RoomInfoForSelect_jsonBean {
	public Status_jsonBean status;
	public Room_bean result;
}
