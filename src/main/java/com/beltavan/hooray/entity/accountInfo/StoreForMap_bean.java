/*
 * Carries a store summary with name, coordinates, phone, address, rent bounds, status, room type
 * count and pictures. The fields are private behind plain getter and setter pairs with no
 * validation or derived values, so callers read back exactly what was last set, including null.
 */
package com.beltavan.hooray.entity.accountInfo;

import java.util.List;

public class StoreForMap_bean {

    private String id;
    private String deptId;
    private String hiAreaId;
    private String hiItemName;
    /**
     * Coordinates are float here, as in StoreDetail_bean, so only about seven significant digits
     * survive.
     */
    private float lng;
    private float lat;
    private String mendianPhone;
    private String hiDetailedAddress;
    /**
     * maxRent and minRent are strings, unlike the double rent values in StoreDetail_bean, so
     * comparing or sorting them needs parsing first; as text "100" sorts before "90".
     */
    private String maxRent;
    private String minRent;
    private String zhouBiandesc;
    private String itemStatus;//门店状态 ：Y 上架 N下架
    /**
     * roomTypeCount is a string here, whereas Store_bean keeps its roomTypeCount as an int.
     */
    private String roomTypeCount;//户型数量
    private String itemDesc;//城市简称描述
    private List<Pic_bean> picArr;




    public String getHiAreaId() {
        return hiAreaId;
    }

    public void setHiAreaId(String hiAreaId) {
        this.hiAreaId = hiAreaId;
    }

    public String getHiItemName() {
        return hiItemName;
    }

    public void setHiItemName(String hiItemName) {
        this.hiItemName = hiItemName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMendianPhone() {
        return mendianPhone;
    }

    public void setMendianPhone(String mendianPhone) {
        this.mendianPhone = mendianPhone;
    }

    public String getHiDetailedAddress() {
        return hiDetailedAddress;
    }

    public void setHiDetailedAddress(String hiDetailedAddress) {
        this.hiDetailedAddress = hiDetailedAddress;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }

    public String getZhouBiandesc() {
        return zhouBiandesc;
    }

    public void setZhouBiandesc(String zhouBiandesc) {
        this.zhouBiandesc = zhouBiandesc;
    }

    public String getRoomTypeCount() {
        return roomTypeCount;
    }

    public void setRoomTypeCount(String roomTypeCount) {
        this.roomTypeCount = roomTypeCount;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public List<Pic_bean> getPicArr() {
        return picArr;
    }

    /**
     * The caller's list itself is stored, not a copy, so later changes to that list show through
     * getPicArr.
     */
    public void setPicArr(List<Pic_bean> picArr) {
        this.picArr = picArr;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}
