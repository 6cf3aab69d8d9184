/*
 * Reply holder pairing a Status_jsonBean with a plain string result.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

/**
 * 清洁评价json解析类
 *
 */
public class Evaluation_jsonBean {
	public String result;
	public Status_jsonBean status;

}
