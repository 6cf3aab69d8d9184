/*
 * Holds one page of dictionary entries with its total, page and size counts. Each Info entry
 * carries ids, an int type, an order, a delete flag, and key, value and description text.
 */
package com.beltavan.hooray.entity.base;

import java.util.List;

/**
 * (数据字典)
 */
public class BaseDictionary {
	public int totalRecord;
	public int totalPage;
	public int pageNo;
	public int pageSize;
	public List<Info> list;

	public class Info {
		public String gcid;
		public String id;
		public int type;
		public String mark;
		public String value;
		public int isDelete;
		public int order;
		public String dictionary;
		public String parentId;
		public String key;
		public String desc;
	}
}
