/*
 * Response wrapper whose result is a single booking request record rather than a list, held next
 * to the status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.preordain.PreordainReq_bean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 请求预订 的输出 对应的 json 的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class PreordainReq_jsonBean {
	public Status_jsonBean status;
	public PreordainReq_bean result;
	
}
