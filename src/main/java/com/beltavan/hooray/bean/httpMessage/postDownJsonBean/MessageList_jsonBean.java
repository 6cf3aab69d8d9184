/*
 * Reply holder whose inner Result wraps a Message_bean list plus page size, page number, total
 * pages and total records. All four are ints that read 0 when unset.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.Message_bean;

import java.util.List;

/**
 * 查询消息列表json解析对象
 * 
 *
 */
public class MessageList_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<Message_bean> list;
		public int pageSize;

		public int totalRecord;

		public int pageNo;

		public int totalPage;
	}

}
