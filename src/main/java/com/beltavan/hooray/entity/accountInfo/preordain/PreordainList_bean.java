/*
 * Holds one row of the booking calendar list: ids, the tenant's name and phone, sign and cancel
 * times, an order type, a picture and the nested house record, which in turn carries its own item
 * object. Each field is a String or object reference that starts null. Only its setter changes it,
 * with no validation or formatting here.
 */
package com.beltavan.hooray.entity.accountInfo.preordain;

import com.beltavan.hooray.entity.accountInfo.Pic_bean;

/**
* (预订日历-列表时 对应的实体类)
*/
public class PreordainList_bean {
    private String id;
    private String tbsId;
    private String ct;
    private String zukeName;
    private String zukePhone;
    private String signTime;
    private Pic_bean picObj;
    private String indentType;
    /**
     * Nested record: anyone reading rent or house numbers through it must allow for it being null
     * when it was never set.
     */
    private PreordainHouseJson houseJson;
    /**
     * The field is spelled cancleDate and its accessors follow that spelling, so a rename has to
     * change all three together.
     */
    private String cancleDate;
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
