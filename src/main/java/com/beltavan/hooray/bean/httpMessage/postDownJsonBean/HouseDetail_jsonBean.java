/*
 * Reply holder whose result is a HouseDetail_bean directly, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.HouseDetail_bean;

public class HouseDetail_jsonBean {
	public HouseDetail_bean result;
	public Status_jsonBean status;

}
