/*
 * Holds one reserved house for the booking list: its id, two number strings, a rent amount and a
 * nested item object. Each field is read and written through plain getters and setters, with no
 * checks.
 */
package com.beltavan.hooray.entity.accountInfo.preordain;

/**
* (预定的房屋信息)
*/
public class PreordainHouseJson {
    private String houseId;
    private String louNo;
    private String fangNo;
    /**
     * Stored as a double, so an amount like 0.1 is held as a binary approximation; it is 0 until
     * set.
     */
    private double rent;
    private PreordainItemJson itemJson;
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
