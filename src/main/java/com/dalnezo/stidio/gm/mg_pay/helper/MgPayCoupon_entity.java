/*
 * Holds one coupon's values: id, face value, minimum spend, title, item name, type and validity
 * strings, plus an isSelect flag that the dialog adapter and the selection helper both set while
 * the user picks coupons. The nested OV carries a second begin and end time pair and a type code;
 * the adapter displays OV's times, not couponBeginTime and couponEndTime.
 */
package com.dalnezo.stidio.gm.mg_pay.helper;

public class MgPayCoupon_entity {
    /**
     * Key for selection: the helper stores it in its result list and compares it with equals, so
     * every entry it scans needs a non-null id.
     */
    private String id;
    /**
     * Face value; the helper sums it over the selected ids to get the total discount.
     */
    private double couponMoney;
    /**
     * Minimum spend, shown by the adapter inside the threshold text.
     */
    private double couponLimitMoney;
    private String couponBeginTime;
    private String couponEndTime;
    private String couponType;
    private String couponUsed;
    private String couponUsedItemId;
    private String couponTitle;
    private String couponItemName;
    /**
     * Must be set before the entity is shown in the adapter, which reads its times without a null
     * check.
     */
    private OV ov;
    /**
     * Starts false; true means the coupon is currently picked, and a new adapter restores the
     * selected look from it.
     */
    private boolean isSelect = false;

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getCouponLimitMoney() {
        return couponLimitMoney;
    }

    public void setCouponLimitMoney(double couponLimitMoney) {
        this.couponLimitMoney = couponLimitMoney;
    }

    public String getCouponBeginTime() {
        return couponBeginTime;
    }

    public void setCouponBeginTime(String couponBeginTime) {
        this.couponBeginTime = couponBeginTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponUsed() {
        return couponUsed;
    }

    public void setCouponUsed(String couponUsed) {
        this.couponUsed = couponUsed;
    }

    public OV getOv() {
        return ov;
    }

    public void setOv(OV ov) {
        this.ov = ov;
    }

    public String getCouponUsedItemId() {
        return couponUsedItemId;
    }

    public void setCouponUsedItemId(String couponUsedItemId) {
        this.couponUsedItemId = couponUsedItemId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponItemName() {
        return couponItemName;
    }

    public void setCouponItemName(String couponItemName) {
        this.couponItemName = couponItemName;
    }

    /**
     * Non-static inner class, so every OV instance needs an enclosing MgPayCoupon_entity.
     */
    public class OV {
        private String begintime;
        private String endtime;
        private int typecode;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getTypecode() {
            return typecode;
        }

        public void setTypecode(int typecode) {
            this.typecode = typecode;
        }
    }

}
