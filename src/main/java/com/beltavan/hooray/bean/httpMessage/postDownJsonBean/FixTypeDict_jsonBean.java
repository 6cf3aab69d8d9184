/*
 * Reply holder whose result is a paged BaseDictionary, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.base.BaseDictionary;

/**
 * 报修类型json解析
 * 
 *
 */
public class FixTypeDict_jsonBean {
	public BaseDictionary result;
	public Status_jsonBean status;
}
