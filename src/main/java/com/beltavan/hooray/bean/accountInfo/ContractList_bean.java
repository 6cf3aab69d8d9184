/*
 * Holds one row of a contract list: identifiers for the house, item, building and lease, a room
 * type picture, tenant name and phone, rent, status, two int flags and three meter IDs. Every
 * field is private and has a getter and setter that only return or assign it. It shares many field
 * names with ContractDetail_bean, but adds chengzuId, houseNo, isJiZhong, isShared and the three
 * meter IDs. It also holds roomTypePic as a Pic_bean object rather than a string. Unset fields
 * keep Java's defaults, null, 0 or 0.0.
 */
package com.beltavan.hooray.bean.accountInfo;

public class ContractList_bean {


    /**
     * houseItemId : 4BE7FA81CBE70001155AAF17357A0D1A
     * buildingNo : 02
     * zukeName : 测试
     * rent : 2000.0
     * isShared : 0
     * chengzuId : 505964A0810000011589CD10161409DD
     * houseId : 50FA5F1814D0000013F28489BDB60007
     * roomTypePic : {"middle":"1408434a03a0000114e9dc2b0def67c8","name":"","small":"1408434a75c0000110e7180c666ee6b1","fileType":"image/jpeg","id":"50CDF58B7E5000010230A4405F860000","big":"1408434b23400001320682d1b9c51d11"}
     * houseItemName : 502
     * status : 2
     */

    private Pic_bean roomTypePic;
    /**
     * IsJiZhong and isShared are ints rather than booleans; the sample shows isShared as 0, and
     * nothing here limits the values to 0 or 1.
     */
    private int isJiZhong;
    private int isShared;
    private String chengzuId;
    private String houseNo;
    private String houseId;
    private String houseItemId;
    private String buildingNo;
    private String houseItemName;
    private String zukePhone;
    private String zukeName;
    /**
     * A double, so amounts like 2000.0 in the sample are binary floating point and can round when
     * summed.
     */
    private double rent;
    private int status;
    /**
     * Stored as Strings here but as int in HouseDetail_bean; parse before comparing across the
     * two.
     */
    private String ting;
    private String shi;
    /**
     * The three meter IDs are independent Strings; each stays null until its own setter runs, and
     * nothing ties them to one another.
     */
    private String electricityId;
    private String waterId;
    private String hotWaterId;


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
        return houseItemName;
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

    /**
     * Returns the nested Pic_bean, which in the sample carries separate big, middle and small
     * image IDs; it is null until set.
     */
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
}
