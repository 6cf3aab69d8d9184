/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 获取门锁验证码json解析类
 *
 */
public class DoorLockGetCheckCode_jsonBean {
	public String result;
	public Status_jsonBean status;

}
