/*
 * Response wrapper whose result is a single house detail record rather than a list, held next to
 * the status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.HouseDetail_bean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取房源详情 返回值对应的json 的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class HouseDetail_jsonBean {
	public Status_jsonBean status;
	public HouseDetail_bean result;
}
