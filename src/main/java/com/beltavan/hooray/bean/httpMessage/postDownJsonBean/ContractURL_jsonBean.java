/*
 * Reply holder whose inner Result carries a single contract URL string, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 查询合同地址json解析对象
 *
 */
public class ContractURL_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public String contractUrl;
	}
}
