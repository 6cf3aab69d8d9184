/*
 * Holds one list entry with house and building identifiers, an item ID and name, a title, a filing
 * time, a number and an integer status. Each field has a getter and setter that only assign or
 * return it. Its fields and accessors match CleanList_bean, but it is a separate type, so neither
 * can be passed where the other is expected.
 */
package com.beltavan.hooray.bean.accountInfo;

public class FixList_bean {

    /**
     * houseId : 5015E8234390000132D3F17A9AF0CDBB
     * houseItemID : 50FA613739800001147CB17DC3BE0012<br />
     * buildingNo : 01
     * fangNo : 201
     * title : 修门锁<br />
     * status : 2
     * filingTime : 2015-12-12<br />
     * houseItemName : 101<br />
     */
    private String houseId;
    private String buildingNo;
    private String houseItemName;
    private String houseItemID;
    private String title;
    /**
     * Kept as text in the sample's year-month-day form; nothing here parses or checks it.
     */
    private String filingTime;
    private String fangNo;
    /**
     * A raw int; the sample shows 2, and no range is enforced.
     */
    private int status;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getHouseItemName() {
        return houseItemName;
    }

    public void setHouseItemName(String houseItemName) {
        this.houseItemName = houseItemName;
    }

    public String getHouseItemID() {
        return houseItemID;
    }

    public void setHouseItemID(String houses) {
        this.houseItemID = houses;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilingTime() {
        return filingTime;
    }

    public void setFilingTime(String filingTime) {
        this.filingTime = filingTime;
    }

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
