/*
 * Holds the message-list query: type, user phone, sort field and direction, paging and last fetch
 * time. Each field has a plain getter and setter with no checks. The ints default to 0, so pageNo
 * and pageSize read 0 until set.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//消息列表
public class ReqMessageParamHandler {
    private String type;  // 消息类型
    private String userPhone;  // 用户手机号
    private String sortFields;  // 排序字段
    private String sortType;  // asc / desc
    /**
     * Stored as given; 0 or negative values are not rejected here.
     */
    private int pageNo;  // 页码
    private int pageSize;  // 分页条目
    /**
     * A string, not a parsed time, so its format must match what the server expects.
     */
    private String queryTime;  // 上次拉取时间

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSortFields() {
        return sortFields;
    }

    public void setSortFields(String sortFields) {
        this.sortFields = sortFields;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
