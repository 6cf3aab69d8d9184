/*
 * Reply holder whose inner Result wraps a list of WaterMeter_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.WaterMeter_bean;

import java.util.List;

/**
 * 查询水表详情
 * 
 *
 */
public class WaterMeter_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<WaterMeter_bean> list;
	}
}
