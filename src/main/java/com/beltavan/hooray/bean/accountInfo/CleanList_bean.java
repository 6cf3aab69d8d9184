/*
 * Holds one list entry: house and building identifiers, an item name and ID, a title, a filing
 * time, a number and an integer status. Each field has a getter and setter that only return or
 * assign it, with no checks. Text fields stay null and status stays 0 until set, so callers must
 * handle unset values.
 */
package com.beltavan.hooray.bean.accountInfo;

public class CleanList_bean {
    private String houseId;
    private String buildingNo;
    private String houseItemName;
    private String houseItemID;
    private String title;
    /**
     * Filing time is kept as plain text; nothing here parses or checks its format.
     */
    private String filingTime;
    private String fangNo;
    /**
     * A raw int with no range check; this class gives its values no meaning.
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

    public void setHouseItemID(String houseItemID) {
        this.houseItemID = houseItemID;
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
