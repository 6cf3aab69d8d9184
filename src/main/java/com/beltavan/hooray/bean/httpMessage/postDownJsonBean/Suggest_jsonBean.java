/*
 * Reply holder whose inner Result carries only a string id.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

public class Suggest_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public String id;
	}
}
