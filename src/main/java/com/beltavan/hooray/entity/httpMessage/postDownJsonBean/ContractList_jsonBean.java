/*
 * Response wrapper that pairs a status object with a Result holding the list of contract records.
 * Result is an inner class, so creating one in Java needs an enclosing instance.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.ContractList_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取我的合同列表对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class ContractList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<ContractList_bean> list;
	}
}
