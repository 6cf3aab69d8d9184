/*
 * Response wrapper that pairs a status object with a Result holding the list of signing discounts.
 * Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.SignPreferential_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取签约优惠活动对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class SignPreferentialList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<SignPreferential_bean> list;
	}
}
