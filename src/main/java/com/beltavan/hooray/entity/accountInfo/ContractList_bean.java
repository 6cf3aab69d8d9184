/*
 * Holds one row of a contract list: house and item identifiers, rent, room type picture, contract
 * and status values, tenant name and phone, and ids for electricity, water and hot water meters
 * and a department. Values pass through accessors unchanged, except getHouseItemName, which turns
 * a null or empty name into an empty string.
 */
package com.beltavan.hooray.entity.accountInfo;

import android.text.TextUtils;

/**
 * 合同列表
 */

public class ContractList_bean {
    private String houseId;
    private String buildingNo;
    private String houseItemName;
    /**
     * int flags such as isJiZhong and isShared read 0 until set, as does status below.
     */
    private int isJiZhong;
    private String houseNo;
    private String houseItemId;
    private double rent;
    private int isShared;
    /**
     * A Pic_bean object here, not the String used for the same name in ContractDetail_bean.
     */
    private Pic_bean roomTypePic;
    /**
     * Identifier kept as a String, like every other id in this class.
     */
    private String chengzuId;
    private int status;
    private String zukeName;
    private String ting;
    private String shi;
    private String zukePhone;
    /**
     * electricityId, waterId and hotWaterId are separate String ids, and each stays null until its
     * own setter runs.
     */
    private String electricityId;
    private String waterId;
    private String hotWaterId;
    private String deptId;
    /**
     * A String, unlike the int flags isJiZhong and isShared, so comparisons against it must be
     * string comparisons.
     */
    private String isElectron;

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getHouseItemName() {
        // Only getter in this class that normalizes: TextUtils.isEmpty is true for null and "", so
        // for example an unset name yields "" and display code needs no null check; every other
        // getter can return null.
        return TextUtils.isEmpty(houseItemName) ? "" : houseItemName;
    }

    public void setHouseItemName(String houseItemName) {
        this.houseItemName = houseItemName;
    }

    public int getIsJiZhong() {
        return isJiZhong;
    }

    public void setIsJiZhong(int isJiZhong) {
        this.isJiZhong = isJiZhong;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseItemId() {
        return houseItemId;
    }

    public void setHouseItemId(String houseItemId) {
        this.houseItemId = houseItemId;
    }

    public double getRent() {
        return rent;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public Pic_bean getRoomTypePic() {
        return roomTypePic;
    }

    public void setRoomTypePic(Pic_bean roomTypePic) {
        this.roomTypePic = roomTypePic;
    }

    public String getChengzuId() {
        return chengzuId;
    }

    public void setChengzuId(String chengzuId) {
        this.chengzuId = chengzuId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getElectricityId() {
        return electricityId;
    }

    public void setElectricityId(String electricityId) {
        this.electricityId = electricityId;
    }

    public String getWaterId() {
        return waterId;
    }

    public void setWaterId(String waterId) {
        this.waterId = waterId;
    }

    public String getHotWaterId() {
        return hotWaterId;
    }

    public void setHotWaterId(String hotWaterId) {
        this.hotWaterId = hotWaterId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getIsElectron() {
        return isElectron;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
    }
}
