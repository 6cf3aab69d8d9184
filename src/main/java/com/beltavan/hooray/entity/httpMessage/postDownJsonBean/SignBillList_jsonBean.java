/*
 * Response wrapper that pairs a status object with a Result holding the bill records of one
 * signing. Result is an inner class, so creating one needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.SignBill_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取 具体签约的账单详情对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class SignBillList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<SignBill_bean> list;
	}
}
