/*
 * Reply holder whose result is an ElectricityMeter_bean directly, with no inner wrapper, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.ElectricityMeter_bean;

/**
 * 查询电表详情
 * 
 *
 */
public class ElectricityMeter_jsonBean {
	public ElectricityMeter_bean result;
	public Status_jsonBean status;

}
