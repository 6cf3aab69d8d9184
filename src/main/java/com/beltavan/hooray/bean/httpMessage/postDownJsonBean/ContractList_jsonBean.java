/*
 * Reply holder whose inner Result wraps a list of ContractList_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.ContractList_bean;

import java.util.List;

/**
 * 查询合同列表json解析对象
 *
 */
public class ContractList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<ContractList_bean> list;
	}
}
