/*
 * Response wrapper that pairs a status object with a Result holding the list of bill records.
 * Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.Bill_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交获取我的账单(包括分期)  请求对应的 返回信息的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class Bill_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<Bill_bean> list;
	}
}
