/*
 * Mutable holder for the house attached to a preordain record: an id, a nested item object, two
 * string numbers and a rent. Each field is read and written only through its own getter and
 * setter, with no checks.
 */
package com.beltavan.hooray.bean.accountInfo.preordain;

public class PreordainHouseJson {
    private String houseId;
    private PreordainItemJson itemJson;
    private String louNo ;
    private String fangNo ;
    /**
     * Rent is a primitive double with no initializer, so an unset value reads as 0.0 rather than
     * null.
     */
    private double rent;

    public PreordainItemJson getItemJson() {
        return itemJson;
    }

    public void setItemJson(PreordainItemJson itemJson) {
        this.itemJson = itemJson;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getLouNo() {
        return louNo;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public double getRent() {
        return rent;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }
}
