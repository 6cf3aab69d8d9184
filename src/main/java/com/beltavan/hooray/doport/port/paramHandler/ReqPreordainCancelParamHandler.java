/*
 * Holds the values for cancelling a reservation. id, phone, balanceSheetId, indentType, money and
 * predictTime have getters and setters. shoudingStatus, remark and note have getters only, so
 * through these methods they read null.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//取消预定
public class ReqPreordainCancelParamHandler {
    private String id;  // 预定ID
    private String phone;
    private String shoudingStatus;  // 首订状态
    private String remark;
    private String balanceSheetId;  // 账单ID
    private String indentType;  // 订单类型
    /**
     * Money is a string; it is neither parsed nor validated here.
     */
    private String money;
    private String predictTime;  // 预定时间
    private String note;  // 预定备注

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShoudingStatus() {
        return shoudingStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getBalanceSheetId() {
        return balanceSheetId;
    }

    public void setBalanceSheetId(String balanceSheetId) {
        this.balanceSheetId = balanceSheetId;
    }

    public String getIndentType() {
        return indentType;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getNote() {
        return note;
    }

}
