/*
 * Reply holder whose inner Result wraps a list of SignPreferential_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.SignPreferential_bean;

import java.util.List;

public class SignPreferentialList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<SignPreferential_bean> list;
	}
}
