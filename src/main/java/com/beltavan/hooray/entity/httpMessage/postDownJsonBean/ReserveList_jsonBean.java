/*
 * Response wrapper whose Result holds the viewing appointment list under the name renterInfoArr,
 * not list, beside the shared status object. The list is null unless filled.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.reserve.ReserveList_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 看房预约对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class ReserveList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<ReserveList_bean> renterInfoArr;
	}
}
