/*
 * Holds one electricity meter's record: an ID, a brand, an address, a department reference and
 * several readings. Each field has a getter and setter that only assign or return it. All values,
 * including numeric ones, are kept as Strings, so any arithmetic needs parsing first.
 */
package com.beltavan.hooray.bean.accountInfo;

public class ElectricityMeter_bean {

    /**
     * id : 50424CD001A0000107E22B057CD0010F
     * dianFei : 8.0
     * brand : 华为
     * dianLiang : 0
     * deptId : 50FAC5441C00000152A7383A2F6023A5
     */

    private String id;
    /**
     * The sample value is 8.0, but it is stored as text, so parsing fails on null, empty or
     * non-numeric input.
     */
    private String dianFei;
    private String brand;
    private String fullAdress;
    /**
     * DianLiang, dianYuE, dianYuLiang and sumDian are also Strings; an unset value is null, not 0.
     */
    private String dianLiang;
    private String dianYuE;
    /**
     * Only stores the ID; no lookup is done here.
     */
    private String deptId;
    private String dianYuLiang;
    private String sumDian;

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
