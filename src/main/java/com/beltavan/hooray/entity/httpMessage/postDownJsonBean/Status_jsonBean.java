package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

/**
 * 返回json中的status层: code 200 为成功, msg 为提示信息
 */
public class Status_jsonBean {
	/**
	 * A missing code reads 0, which OkHttpManger treats as non-200, so onNoticeMsg fires.
	 */
	private int code;
	public String msg;

	public int getCode() {
		return code;
	}
}
