/*
 * Mutable record for one entry of a preordain list. It combines tenant name and phone, the order
 * type, sign, create and cancel times kept as plain strings, a picture object, and the booked
 * house as a nested PreordainHouseJson. Every field is private and reached through a getter and
 * setter that store or return the value unchanged.
 */
package com.beltavan.hooray.bean.accountInfo.preordain;

import com.beltavan.hooray.bean.accountInfo.Pic_bean;

public class PreordainList_bean {

    private String indentType; // 预定类型
    private String zukeName; // 租客名称
    private String zukePhone; // 租客手机号码

    /**
     * All time fields are strings, so no format, parsing or ordering is checked here.
     */
    private String signTime ;  // 签约时间
    private Pic_bean picObj; // 图片对象
    private String cancleDate;   // 取消预定时间

    /**
     * The nested house object has no initializer, so getHouseJson returns null until setHouseJson
     * is called or the field is otherwise filled.
     */
    private PreordainHouseJson houseJson ;     // 预定房屋

    /**
     * Two separate identifiers; nothing in this class ties one to the other.
     */
    private String id;
    private String tbsId;
    private String ct;    // 预定创建时间


    public PreordainHouseJson getHouseJson() {
        return houseJson;
    }

    public void setHouseJson(PreordainHouseJson houseJson) {
        this.houseJson = houseJson;
    }

    public String getCancleDate() {
        return cancleDate;
    }

    public void setCancleDate(String cancleDate) {
        this.cancleDate = cancleDate;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getIndentType() {
        return indentType;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public Pic_bean getPicObj() {
        return picObj;
    }

    public void setPicObj(Pic_bean picObj) {
        this.picObj = picObj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getTbsId() {
        return tbsId;
    }

    public void setTbsId(String tbsId) {
        this.tbsId = tbsId;
    }
}
