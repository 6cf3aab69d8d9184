package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交保洁预约的 提交返回信息 的json对应实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class AddClean_jsonBean {
	/**
	 * Check status before reading result; result is null on success and carries the error text on
	 * failure.
	 */
	public Status_jsonBean status;
	public String result; // (成功时  result是null 失败时 result带有异常信息)
}
