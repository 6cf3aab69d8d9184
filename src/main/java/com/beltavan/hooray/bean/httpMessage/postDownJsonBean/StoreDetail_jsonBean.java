/*
 * Reply holder whose result is a StoreDetail_bean directly, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.StoreDetail_bean;

public class StoreDetail_jsonBean {
	public StoreDetail_bean result;
	public Status_jsonBean status;

}
