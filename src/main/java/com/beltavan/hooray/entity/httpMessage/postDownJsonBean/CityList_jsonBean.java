/*
 * Response wrapper whose Result holds a list of city records beside the shared status object. The
 * list is null unless filled, so readers check it before looping.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.City_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取城市 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class CityList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<City_bean> list;
	}
}
