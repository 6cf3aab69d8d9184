/*
 * Reply holder whose result is a paged BaseDictionary, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.base.BaseDictionary;

/**
 * 付款方式
 * 
 *
 */
public class PayTypeDict_jsonBean {
	public BaseDictionary result;
	public Status_jsonBean status;
}
