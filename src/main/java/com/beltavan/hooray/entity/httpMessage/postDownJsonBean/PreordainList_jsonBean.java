/*
 * Response wrapper that pairs a status object with a Result holding the list of booking calendar
 * rows. Result is an inner class, so creating one needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.preordain.PreordainList_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 请求获取预约列表 的输出 对应的 json 的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class PreordainList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<PreordainList_bean> list;
	}
}
