/*
 * Builds a typed dictionary from a BaseDictionary by assigning its list and four paging fields; a
 * mutable list is shared, and a null argument throws NullPointerException.
 */
package com.beltavan.hooray.bean.accountInfo;

import com.beltavan.hooray.bean.base.BaseDictionary;

public class FixTypeDict_bean extends BaseDictionary{
    public FixTypeDict_bean(BaseDictionary baseDictionary){
        this.list = baseDictionary.list;
        this.pageNo = baseDictionary.pageNo;
        this.totalPage = baseDictionary.totalPage;
        this.pageSize = baseDictionary.pageSize;
        this.totalRecord = baseDictionary.totalRecord;
    }
}
