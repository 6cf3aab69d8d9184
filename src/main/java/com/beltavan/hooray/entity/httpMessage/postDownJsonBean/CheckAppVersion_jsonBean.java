package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 检查app版本信息的请求 对应的json 的返回信息的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class CheckAppVersion_jsonBean {
	public Status_jsonBean status;
	/**
	 * Read replace first; mustReplace and currentVersion only matter when replace is true.
	 */
	public Result result;
	public class Result{
		/**
		 * Primitive booleans default to false, so a missing field reads as already up to date.
		 */
		public boolean replace; // replace 为true是有更高更新 false是目前已是最新版本
		public boolean mustReplace; // mustReplace 为true是必须更新 false是可以根据自己的意愿选择更新还是不更新
		public String currentVersion; // 更高版本的版本号
		public String hint; // 提示语
	}
}
