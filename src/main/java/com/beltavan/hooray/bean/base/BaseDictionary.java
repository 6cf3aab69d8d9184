/*
 * Paged list of dictionary entries. Page size, page number, total pages and total records frame
 * the list, and each Info entry carries a key, value, type, order, parent id and int delete flag.
 */
package com.beltavan.hooray.bean.base;

import java.util.List;

public class BaseDictionary {
    public int pageSize;

    public int pageNo;

    public int totalPage;

    public int totalRecord;

    public List<Info> list;

    public class Info {
        public String mark;
        public String value;
        public String gcid;
        public String desc;
        public int isDelete;
        public String key;
        public int type;
        public String parentId;
        public String id;
        public int order;
        public String dictionary;

    }
}
