/*
 * Holds one water meter's state: type, brand, remaining water, balance, cumulative usage, address,
 * deptId, shuiFei and shuiLiang, in private fields with direct getters and setters. Readings such
 * as shuiYuLiang, shuiYuE and sumShui are kept as strings, so any arithmetic on them needs parsing
 * first, and unset fields read as null.
 */
package com.beltavan.hooray.entity.accountInfo;

public class WaterMeter_bean {

    private String id;
    /**
     * type is an int that reads 0 when never set, while brand is free text.
     */
    private int type;//水表类型
    private String brand;//水表品牌
    private String shuiYuLiang;//余水量
    private String shuiFei;
    private String shuiLiang;
    private String shuiYuE;//余额
    private String sumShui;//累计水量
    /**
     * The spelling fullAdress is also part of getFullAdress and setFullAdress, so renaming the
     * field alone leaves the accessor names unchanged.
     */
    private String fullAdress;//家庭地址
    private String deptId;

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
