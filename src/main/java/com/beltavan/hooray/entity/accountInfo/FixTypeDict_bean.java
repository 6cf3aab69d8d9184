/*
 * Builds a FixTypeDict_bean from an existing BaseDictionary by assigning its list and its four
 * paging fields; a null argument throws NullPointerException.
 */
package com.beltavan.hooray.entity.accountInfo;

import com.beltavan.hooray.entity.base.BaseDictionary;

public class FixTypeDict_bean extends BaseDictionary {
    public FixTypeDict_bean(BaseDictionary baseDictionary) {
        this.list = baseDictionary.list;
        this.pageNo = baseDictionary.pageNo;
        this.totalPage = baseDictionary.totalPage;
        this.pageSize = baseDictionary.pageSize;
        this.totalRecord = baseDictionary.totalRecord;
    }
}
