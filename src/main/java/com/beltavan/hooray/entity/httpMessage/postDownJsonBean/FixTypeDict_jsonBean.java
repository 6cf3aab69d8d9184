/*
 * Response wrapper whose result is a whole dictionary page, with its entries and paging counts,
 * reusing the shared dictionary type.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.base.BaseDictionary;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取维修业务所需要的字典的请求 对应返回值的 json  的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class FixTypeDict_jsonBean {
	public Status_jsonBean status;
	public BaseDictionary result;
}
