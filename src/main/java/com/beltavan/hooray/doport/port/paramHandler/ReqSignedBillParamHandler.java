/*
 * Holds the inputs for generating a lease bill: begin and end dates, prepayment-days type and
 * count, merge flag, listing id, fee and pay type ids, monthly amount, deposit and an org.json id
 * list. String fields pass through unchanged. monthMoney and yaJin are doubles, so they read 0.0
 * when never set, which cannot be told apart from an explicit zero.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import org.json.JSONArray;

/**
 * yaJin is absent from the key list in the block below, so that list is not a complete field list.
 */
public class ReqSignedBillParamHandler {
    /**
     * beginDate : 2000-01-01
     * endDate : 2001-01-01
     * prepaymentDaysType : 1
     * prepaymentDays : 33
     * ifMerge : 1
     * houseId : "123"
     * feiYongTypeId : 0
     * payTypeId : 0
     * monthMoney : 2000
     * dids : ["123"]
     */

    private String beginDate;
    private String endDate;
    private String prepaymentDaysType;//预收天数类型
    private String prepaymentDays;//预收天数
    private String ifMerge;//是否合并账单 1;合并，2不合并
    private String houseId;//房源id
    private String feiYongTypeId;//费用类型
    private String payTypeId;
    /**
     * The amount is a binary double, so a value such as 0.1 is stored only approximately; 2000 is
     * exact and reads back as 2000.0.
     */
    private double monthMoney;
    private JSONArray dids;
    private double yaJin;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * No check is made that endDate falls after beginDate; both dates are kept as the given text.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPrepaymentDaysType() {
        return prepaymentDaysType;
    }

    public void setPrepaymentDaysType(String prepaymentDaysType) {
        this.prepaymentDaysType = prepaymentDaysType;
    }

    public String getPrepaymentDays() {
        return prepaymentDays;
    }

    public void setPrepaymentDays(String prepaymentDays) {
        this.prepaymentDays = prepaymentDays;
    }

    public String getIfMerge() {
        return ifMerge;
    }

    public void setIfMerge(String ifMerge) {
        this.ifMerge = ifMerge;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    /**
     * Returns the stored reference, so changes made through it alter this request.
     */
    public JSONArray getDids() {
        return dids;
    }

    public void setDids(JSONArray dids) {
        this.dids = dids;
    }

    public double getYaJin() {
        return yaJin;
    }

    public void setYaJin(double yaJin) {
        this.yaJin = yaJin;
    }
}
