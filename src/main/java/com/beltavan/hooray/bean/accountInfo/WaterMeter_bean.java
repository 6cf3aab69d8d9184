/*
 * Holds one water meter record behind private fields with plain getters and setters. All amounts
 * (shuiFei, shuiLiang, shuiYuE, sumShui, shuiYuLiang) are strings, although the sample shows
 * numbers such as 0.00, so callers parse them before arithmetic. Only type is an int. No field is
 * derived from another here, so any relation between the amounts depends entirely on whoever fills
 * the bean.
 */
package com.beltavan.hooray.bean.accountInfo;

/**
 * 水表
 */

public class WaterMeter_bean {

    /*	"id":"17070F2ECB6B4CC594F09B76",
    "deptId":"1",
            "type":1,
            "brand":"普帆",
            "shuiFei":0.00,
            "shuiLiang":0.00*/


    private String id;
    /**
     * Because these are strings, "0.00" and "0" are unequal under equals even though they are
     * numerically the same.
     */
    private String shuiFei;
    private String deptId;
    private String shuiLiang;
    private String shuiYuE;
    private String sumShui;
    private String shuiYuLiang;
    private String fullAdress;

    /**
     * Defaults to 0 when unset, so a missing type cannot be told apart from a type of 0.
     */
    private int type;

    private String brand;


    public String getShuiYuE() {
        return shuiYuE;
    }

    public void setShuiYuE(String shuiYuE) {
        this.shuiYuE = shuiYuE;
    }

    public String getShuiFei() {
        return shuiFei;
    }

    public void setShuiFei(String shuiFei) {
        this.shuiFei = shuiFei;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getShuiLiang() {
        return shuiLiang;
    }

    public void setShuiLiang(String shuiLiang) {
        this.shuiLiang = shuiLiang;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw int with no range check.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Returns the string exactly as set; null if never assigned.
     */
    public String getShuiYuLiang() {
        return shuiYuLiang;
    }

    public void setShuiYuLiang(String shuiYuLiang) {
        this.shuiYuLiang = shuiYuLiang;
    }

    public String getSumShui() {
        return sumShui;
    }

    public void setSumShui(String sumShui) {
        this.sumShui = sumShui;
    }

    public String getFullAdress() {
        return fullAdress;
    }

    public void setFullAdress(String fullAdress) {
        this.fullAdress = fullAdress;
    }
}
