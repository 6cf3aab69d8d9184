/*
 * Holds one contract's detail: house, building and item identifiers, rent as a double, a room type
 * picture reference, status, tenant name and phone, and a list of TongZhuRen entries, each with a
 * phone and a name. All state sits in private fields reached through plain getters and setters,
 * with no checks or conversion.
 */
package com.beltavan.hooray.entity.accountInfo;

import java.util.List;

/**
 * 合同详情
 */

public class ContractDetail_bean {
    private String houseId;
    private String buildingNo;
    private String houseItemName;
    private String houseItemId;
    private double rent;
    /**
     * Kept as a String here, whereas ContractList_bean holds roomTypePic as a Pic_bean object.
     */
    private String roomTypePic;
    private int status;
    private String zukeName;
    /**
     * ting and shi are Strings in this class, while HouseDetail_bean and RoomList_bean keep them
     * as int.
     */
    private String ting;
    private String shi;
    private String zukePhone;
    private String fangNo;
    /**
     * No initializer, so this stays null until set; getChengZuZuKeList hands back the stored list
     * itself, so a caller's changes to it show here.
     */
    private List<TongZhuRen> chengZuZuKeList;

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

    public List<TongZhuRen> getChengZuZuKeList() {
        return chengZuZuKeList;
    }

    public void setChengZuZuKeList(List<TongZhuRen> chengZuZuKeList) {
        this.chengZuZuKeList = chengZuZuKeList;
    }

    /**
     * Static nested class, so instances need no enclosing ContractDetail_bean.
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

        /**
         * This getter and setRedidentName read and write the residentName field, while the phone
         * pair uses redidentPhone.
         */
        public String getRedidentName() {
            return residentName;
        }

        public void setRedidentName(String residentName) {
            this.residentName = residentName;
        }
    }
}
