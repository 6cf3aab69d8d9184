/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 报修返回json
 * 
 *
 */
public class AddFix_jsonBean {
	public String result;
	public Status_jsonBean status;
}
