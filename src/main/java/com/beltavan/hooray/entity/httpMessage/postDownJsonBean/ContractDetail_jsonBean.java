/*
 * Response wrapper whose result is a single contract detail record rather than a list, held next
 * to the status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.ContractDetail_bean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取我的合同的详情(可以显示图片)对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class ContractDetail_jsonBean {
	public Status_jsonBean status;
	public ContractDetail_bean result;
}
