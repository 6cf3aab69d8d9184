/*
 * Response wrapper that pairs a status object with a Result holding the list of meter top-up
 * history records. Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.ElectricityMeterChongZhiJiLu_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 电表充值历史记录 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class ElectricityMeterHistoryChongZhi_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<ElectricityMeterChongZhiJiLu_bean> list;
	}
}
