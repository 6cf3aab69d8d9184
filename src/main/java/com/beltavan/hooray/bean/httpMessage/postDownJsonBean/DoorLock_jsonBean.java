/*
 * Reply holder whose inner Result wraps a list of DoorLock_bean entries, next to a
 * Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.DoorLock_bean;

import java.util.List;

/**
 * 查询门锁列表json解析对象
 *
 */
public class DoorLock_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<DoorLock_bean> list;
	}
}
