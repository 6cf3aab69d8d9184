/*
 * Read-only complaint or suggestion record. status is an int whose default 0 is none of the listed
 * codes 1 to 5. repairDetail holds the feedback text.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 投诉建议记录; status: 1 待处理 2 处理中 3 已完成 4 已撤销 5 已受理(有反馈 repairDetail)
 */
public class SuggestHistory_bean {
    private String id;
    private String customer;
    private String customerCalls;
    private String title;
    private String repairContent;
    private String repairDetail;
    private int status;

    public String getId() {
        return id;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public String getTitle() {
        return title;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public String getRepairDetail() {
        return repairDetail;
    }

    public int getStatus() {
        return status;
    }
}
