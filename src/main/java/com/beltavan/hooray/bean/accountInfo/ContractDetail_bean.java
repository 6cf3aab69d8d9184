/*
 * Holds one contract's detail: house, building and item identifiers, a room type picture
 * reference, rent, a tenant name and phone, an integer status, and a list of TongZhuRen entries.
 * Each private field has a getter and setter that return or assign it directly, with no
 * validation. Until set, fields keep Java's defaults of null, 0 and 0.0. Many field names match
 * ContractList_bean, but the two types are separate and some shared names hold different types.
 */
package com.beltavan.hooray.bean.accountInfo;

import java.util.List;

/**合同详情 名下合同
 */
public class ContractDetail_bean {

    /**
     * houseItemId : 4BE7FA81CBE70001155AAF17357A0D1A
     * buildingNo : 02
     * fangNo : 1
     * zukeName : 测试
     * roomTypePic : 1408434b6480000114e9dc33d0640022
     * rent : 2000.0
     * houseId : 50FA5F1814D0000013F28489BDB60007
     * houseItemName : 502
     * chengZuZuKeList : []
     * status : 2
     */
    private String houseId;
    private String buildingNo;
    private String fangNo;
    private String houseItemId;
    private String houseItemName;
    /**
     * A bare String here, matching the sample above, while ContractList_bean holds a Pic_bean
     * object under the same name; copying between the two beans needs conversion.
     */
    private String roomTypePic;
    /**
     * Rent is a double, so values such as 2000.0 are binary floating point; sums over many records
     * can show rounding.
     */
    private double rent;
    private String zukeName;
    private String zukePhone;
    private int status;
    /**
     * Ting and shi are Strings here, while HouseDetail_bean declares fields with the same names as
     * int, so moving values between them means parsing, which fails on null or non-numeric text.
     */
    private String ting;
    private String shi;

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    /**
     * Null until set. The sample record shows an empty array, so callers should handle both null
     * and an empty list.
     */
    private List<TongZhuRen> chengZuZuKeList;

    /**
     * A static nested class, so an entry can be created without a ContractDetail_bean instance.
     */
    public static class TongZhuRen {
        private String redidentPhone;
        private String residentName;

        public String getRedidentPhone() {
            return redidentPhone;
        }

        public void setRedidentPhone(String redidentPhone) {
            this.redidentPhone = redidentPhone;
        }

        public String getRedidentName() {
            return residentName;
        }

        public void setRedidentName(String residentName) {
            this.residentName = residentName;
        }
    }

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

    public String getRoomTypePic() {
        return roomTypePic;
    }

    public void setRoomTypePic(String roomTypePic) {
        this.roomTypePic = roomTypePic;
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

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<TongZhuRen> getChengZuZuKeList() {
        return chengZuZuKeList;
    }

    /**
     * Stores the given reference as it is, with no copy, so the caller and this bean share one
     * list.
     */
    public void setChengZuZuKeList(List<TongZhuRen> chengZuZuKeList) {
        this.chengZuZuKeList = chengZuZuKeList;
    }
}
