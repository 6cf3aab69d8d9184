/*
 * Response wrapper that pairs a status object with a Result holding the list of building entries
 * to choose from. Result is an inner class, so creating one needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.HouseListForSelect_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取栋座列表的请求 对应 返回值的 json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class HouseListForSelect_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<HouseListForSelect_bean> list;
	}
}
