/*
 * Response wrapper for a page of notices stored as database message entities. It carries the same
 * four paging ints as the plain message list, plus the server's current time as a string.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.base_module.mg_dao.entity.DB_clientMessage;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交获取服务公告列表 对应 服务器返回值的json 的 实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class MessageList_jsonBean_db {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<DB_clientMessage> list;
		public int totalRecord;
		public int totalPage;
		public int pageNo;
		public int pageSize;
		public String nowDate; // 服务器的当前时间
	}
}
