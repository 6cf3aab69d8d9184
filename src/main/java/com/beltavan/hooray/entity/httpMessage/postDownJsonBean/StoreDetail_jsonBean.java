/*
 * Response wrapper whose result is a single store detail record rather than a list, held next to
 * the status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.StoreDetail_bean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取公寓的详情 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class StoreDetail_jsonBean {
	public Status_jsonBean status;
	public StoreDetail_bean result;
}
