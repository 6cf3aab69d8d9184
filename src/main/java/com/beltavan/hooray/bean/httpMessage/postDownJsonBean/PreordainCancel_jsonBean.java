/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

public class PreordainCancel_jsonBean {
	// 取消预定
	public String result;
	public Status_jsonBean status;
}
