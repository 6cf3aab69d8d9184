/*
 * Response wrapper whose Result holds a list of area records beside the shared status object. The
 * list is null unless filled, so readers check it before looping.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.Area_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取行政区域 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class AreaList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<Area_bean> list;
	}
}
