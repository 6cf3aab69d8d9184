/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 开门json解析类
 *
 */
public class OpenLock_jsonBean {
	public String result;
	public Status_jsonBean status;

}
