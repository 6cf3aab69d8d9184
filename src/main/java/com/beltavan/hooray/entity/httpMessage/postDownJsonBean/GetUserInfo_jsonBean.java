/*
 * Response wrapper whose result is a single user info record rather than a list, held next to the
 * status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.UserInfo;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 我的个人资料 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class GetUserInfo_jsonBean {
	public Status_jsonBean status;
	public UserInfo result;
}
