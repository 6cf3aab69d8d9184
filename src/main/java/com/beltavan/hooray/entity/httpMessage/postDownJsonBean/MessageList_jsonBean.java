/*
 * Response wrapper for a page of notices. Its Result holds the message list together with the
 * total record count, total page count, current page number and page size, all as ints that
 * default to 0.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.Message_bean;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交获取服务公告列表 对应的json的实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class MessageList_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<Message_bean> list;
		public int totalRecord;
		public int totalPage;
		public int pageNo;
		public int pageSize;
	}
}
