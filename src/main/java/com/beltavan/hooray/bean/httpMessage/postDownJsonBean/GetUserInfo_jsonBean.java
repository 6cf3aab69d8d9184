/*
 * Reply holder whose result is a UserInfo object directly, next to a Status_jsonBean.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.UserInfo;

public class GetUserInfo_jsonBean {
	public UserInfo result;
	public Status_jsonBean status;
}
