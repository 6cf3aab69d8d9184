/*
 * Response wrapper for login. Its Result carries the user's name, phone number, id, token, avatar
 * link, signature and mail, all as strings, beside the status object. Each stays null unless
 * filled.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 登录对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////
public class Login_jsonBean {
	public Result result;
	public Status_jsonBean status;// 错误码
	
	public class Result{
		public String userName;
		public String userPhoneNumber;
		public String userId;
		public String token;
		public String headpicUrl;
		public String userSign;
		public String userMail;
	}
}
