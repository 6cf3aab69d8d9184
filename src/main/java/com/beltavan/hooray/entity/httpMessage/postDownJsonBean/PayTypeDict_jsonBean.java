/*
 * Response wrapper whose result is a whole dictionary page, with its entries and paging counts,
 * reusing the shared dictionary type for payment types.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.base.BaseDictionary;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取支付方式所需要的字典的请求 对应返回值的 json  的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class PayTypeDict_jsonBean {
	public Status_jsonBean status;
	public BaseDictionary result;
}
