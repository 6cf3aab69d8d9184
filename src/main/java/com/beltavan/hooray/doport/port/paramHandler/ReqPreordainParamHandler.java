/*
 * Gathers the data for a reservation: tenant phone, name and ID numbers, listing id, end and
 * appointment times, a remark, an advance-days value, an isJizhong flag and an amount. Every field
 * is a String with a getter and setter that store and return it unchanged. Nothing validates or
 * parses the values, so unset fields read null.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//预定
public class ReqPreordainParamHandler {

    //租客电话
    private String zukePhone;
    //房源id
    private String houseID;
    //租客姓名
    private String zukeName;
    //身份证号码 ，如有多个租客用逗号分隔
    private String zukeSfz;
    //租房结束日期
    private String endTime;
    //预约时间
    private String signTime;
    //预约备注
    private String remark;
    //提前天数+提前结束天数
    private String bookInAdvance;

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    //是否计终 （1 是，2 否）
    private String isJizhong;
    //金额
    private String money;

    public String getIsJizhong() {
        return isJizhong;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    /**
     * The amount is text, not a number, so no rounding happens here; a caller doing arithmetic
     * must parse it first.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Several tenants share this one String, comma-joined, e.g. "A,B" for two; no splitting or
     * count check happens here.
     */
    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getBookInAdvance() {
        return bookInAdvance;
    }

    public void setBookInAdvance(String bookInAdvance) {
        this.bookInAdvance = bookInAdvance;
    }
}
