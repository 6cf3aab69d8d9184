/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 预约清洁返回json
 *
 */
public class AddClean_jsonBean {
	public String result;
	public Status_jsonBean status;
}
