/*
 * Reply holder wrapping a list of City_bean entries in an inner Result, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.City_bean;

import java.util.List;

public class CityList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<City_bean> list;
	}
}
