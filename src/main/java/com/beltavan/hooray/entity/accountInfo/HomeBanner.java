/*
 * Holds one banner record: picture URL, name, description, sort number, status and promotion type,
 * linked house item and room type ids, a department array and link fields. Every field is private
 * behind a getter and setter that pass values through unchanged. The eId and cId accessors keep
 * the lowercase letter after get or set, as in geteId and setcId.
 */
package com.beltavan.hooray.entity.accountInfo;

import com.alibaba.fastjson.JSONArray;

public class HomeBanner {
    private String cId;
    /**
     * Kept as a raw fastjson JSONArray, so callers read its elements through JSONArray accessors;
     * getDepartments returns this same instance, so edits through it change the banner.
     */
    private JSONArray departments;
    private String desc;
    /**
     * isDelete, picStatus, promotionType and sortNum are ints and read 0 until set.
     */
    private int isDelete;
    private String picUrl;
    private String eId;
    /**
     * eId and et are distinct fields, as are cId and ct, each with its own accessors.
     */
    private String et;

    /**
     * houseItemId and houseRoomTypeId are separate String ids, and each stays null until its
     * setter runs.
     */
    private String houseItemId;

    private String houseRoomTypeId;


    private String bannerManagerId;
    private String name;


    private String id;
    private int picStatus;
    private String picBindLink;
    private String ct;
    private int promotionType;
    private String wechatLink;
    /**
     * Stored as an int, so two banners never given a value both hold 0.
     */
    private int sortNum;

    public String geteId() {
        return eId;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getHouseItemId() {
        return houseItemId;
    }

    public void setHouseItemId(String houseItemId) {
        this.houseItemId = houseItemId;
    }

    public String getWechatLink() {
        return wechatLink;
    }

    public void setWechatLink(String wechatLink) {
        this.wechatLink = wechatLink;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBannerManagerId() {
        return bannerManagerId;
    }

    public void setBannerManagerId(String bannerManagerId) {
        this.bannerManagerId = bannerManagerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseRoomTypeId() {
        return houseRoomTypeId;
    }

    public void setHouseRoomTypeId(String houseRoomTypeId) {
        this.houseRoomTypeId = houseRoomTypeId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(int picStatus) {
        this.picStatus = picStatus;
    }

    public String getPicBindLink() {
        return picBindLink;
    }

    public void setPicBindLink(String picBindLink) {
        this.picBindLink = picBindLink;
    }

    public JSONArray getDepartments() {
        return departments;
    }

    public void setDepartments(JSONArray departments) {
        this.departments = departments;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }


}
