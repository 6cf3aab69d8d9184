/*
 * Reply holder whose result is a ContractDetail_bean directly, with no inner wrapper, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.ContractDetail_bean;

/**
 * 查询合同详情json解析对象
 *
 */
public class ContractDetail_jsonBean {
	public ContractDetail_bean result;
	public Status_jsonBean status;

}
