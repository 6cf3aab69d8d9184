/*
 * Response wrapper whose result is a single meter record rather than a list, held next to the
 * status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.ElectricityMeter_bean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取我的电表对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class ElectricityMeter_jsonBean {
	public Status_jsonBean status;
	public ElectricityMeter_bean result;
}
