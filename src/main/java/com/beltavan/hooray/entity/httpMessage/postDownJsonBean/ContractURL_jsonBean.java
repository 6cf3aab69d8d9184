/*
 * Response wrapper whose result is a plain string, held next to the status object, with no nested
 * type.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取我的合同的URL(可以用网页加载出来合同的地址) 对应的 json 的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class ContractURL_jsonBean {
	public Status_jsonBean status;
	public String result;
}
