/*
 * Carries one list entry of house, building, item, room and filing fields plus an int status, as
 * private fields behind plain accessors. Only getTitle transforms its value: it returns the stored
 * title decoded by HyBaseLibTools.Base64ToStr, or an empty string when the stored title is null or
 * empty.
 */
package com.beltavan.hooray.entity.accountInfo;

import android.text.TextUtils;

import com.beltavan.hooray.nativeInterface.HyBaseLibTools;

public class CleanList_bean {

    private String houseId;
    private String buildingNo;
    private String houseItemName;
    private String houseItemID;
    private String title;
    private String filingTime;
    private String fangNo;
    /**
     * Primitive int, so it reads 0 until setStatus is called.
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

    // title is stored Base64-encoded
    public String getTitle() {
        // TextUtils.isEmpty covers both null and "", so neither reaches the decoder; for example
        // an unset title returns "" rather than null.
        return TextUtils.isEmpty(title) ? "" : HyBaseLibTools.Base64ToStr(title);
    }

    /**
     * Stores the text unchanged, so callers must pass the encoded form that getTitle will decode.
     */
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
