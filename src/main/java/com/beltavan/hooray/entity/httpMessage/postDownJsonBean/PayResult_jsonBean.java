/*
 * Response wrapper whose Result holds only an int result status, next to the outer status object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 支付结果 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class PayResult_jsonBean {
	public Status_jsonBean status;
	public Result result;
	
	public class Result{
		public int resultStatus;
	}
}
