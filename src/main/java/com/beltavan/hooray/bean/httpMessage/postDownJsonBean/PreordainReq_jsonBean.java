/*
 * Reply holder whose result is a PreordainReq_bean directly, with no inner wrapper, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.preordain.PreordainReq_bean;

/**
 * 预定请求json解析对象
 *
 */
public class PreordainReq_jsonBean {
	public PreordainReq_bean result;
	public Status_jsonBean status;
}
