/*
 * Holds one electricity meter record, with department id, meter id, brand, full address and five
 * metering values, behind plain getters and setters. Every field is a String, so amounts arrive
 * and leave as text and no accessor parses, checks or converts them.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 电表实体
 */

public class ElectricityMeter_bean {

    private String deptId;
    /**
     * Meter id as a String, separate from deptId above.
     */
    private String id;
    /**
     * dianFei and the four dian fields below are Strings, so any arithmetic on them needs an
     * explicit parse that can fail on empty or non-numeric text.
     */
    private String dianFei;
    private String brand;
    private String dianYuLiang;
    private String sumDian;
    private String dianLiang;
    private String dianYuE;
    private String fullAdress;

    public String getDianYuE() {
        return dianYuE;
    }

    public void setDianYuE(String dianYuE) {
        this.dianYuE = dianYuE;
    }

    public String getDianLiang() {
        return dianLiang;
    }

    public void setDianLiang(String dianLiang) {
        this.dianLiang = dianLiang;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDianYuLiang() {
        return dianYuLiang;
    }

    public void setDianYuLiang(String dianYuLiang) {
        this.dianYuLiang = dianYuLiang;
    }

    public String getSumDian() {
        return sumDian;
    }

    public void setSumDian(String sumDian) {
        this.sumDian = sumDian;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDianFei() {
        return dianFei;
    }

    public void setDianFei(String dianFei) {
        this.dianFei = dianFei;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFullAdress() {
        return fullAdress;
    }

    public void setFullAdress(String fullAdress) {
        this.fullAdress = fullAdress;
    }
}
