/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 修改用户信息json解析类
 * 
 * 
 */
public class ReSetUserInfo_jsonBean {
	public String result;
	public Status_jsonBean status;

}
