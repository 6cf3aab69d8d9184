/*
 * Holds one store for map display behind private fields with plain getters and setters that
 * neither validate nor transform values. Coordinates are floats, while maxRent, minRent and
 * roomTypeCount are strings, so map code must parse them before comparing or sorting. picArr is
 * stored and returned as the same list reference, so a change made through either the caller's
 * list or the getter's result shows up in both.
 */
package com.beltavan.hooray.bean.accountInfo;

import java.util.List;

/**
 * 地图展示门店
 */


public class StoreForMap_bean {

    private String id; //门店id
    private String mendianPhone;
    private String hiDetailedAddress;
    /**
     * A float holds about seven significant digits, so precision beyond roughly four decimal
     * places of a three-digit longitude is lost.
     */
    private float lng;
    private float lat;
    /**
     * Rents are strings, so a text comparison puts "900" after "1200". Parse them to numbers
     * before range checks or sorting.
     */
    private String maxRent;
    private String minRent;
    private String hiAreaId;
    private String hiItemName;
    private String deptId;
    private String zhouBiandesc; //周边描述

    private String roomTypeCount; //有几种房间类型
    private String itemDesc; //门店描述
    private List<Pic_bean> picArr; //门店图片
    /**
     * itemStatus is a raw string; nothing here limits which values it may take.
     */
    private String itemStatus;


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

    /**
     * Returns 0.0 when the coordinate was never set, which cannot be told apart from a real zero
     * coordinate.
     */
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

    /**
     * Returns the stored list itself, or null if setPicArr was never called.
     */
    public List<Pic_bean> getPicArr() {
        return picArr;
    }

    /**
     * Keeps the caller's list reference without copying it.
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
