package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 登陆
 * 
 */
public class Login_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public String userName;// 用户名
		public String userPhoneNumber; // 手机号码
		public String userMail;// 邮箱
		public String userId; // 主键
		/**
		 * Token as returned; it is only held here, not stored anywhere by this class.
		 */
		public String token;// 凭证
		public String userSign;// 个性签名
		public String headpicUrl;// 头像地址
	}
}
