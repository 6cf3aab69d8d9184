/*
 * Reply holder whose inner Result reports whether a newer version exists and whether it must be
 * taken. Both booleans read false when unset.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 检查应用版本json解析对象
 *
 */
public class CheckAppVersion_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public boolean replace;// true为有新版本,false为没有新版本
		public String hint;// 更新提示,更新内容
		public boolean mustReplace;// true为必须更新,false非必须更新
		public String currentVersion;// 当前版本
	}
}
