/*
 * Holds one coupon: money amounts as doubles, times and labels as strings, a selection flag, and a
 * nested OV carrying begin and end times and an int type code. isSelect is not filled from coupon
 * data; it starts false and changes only through setSelect. couponUsedItemId is stored alongside
 * couponUsed with no link enforced between them.
 */
package com.beltavan.hooray.bean.accountInfo;

/**
 * 优惠券实体类
 */

public class YouHuiQuan_bean {

    private String id;
    /**
     * Both amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Round before
     * displaying or comparing against a limit.
     */
    private double couponMoney;
    private double couponLimitMoney;
    /**
     * Times are kept as raw strings and never parsed here, so ordering them as text works only if
     * the format sorts lexically.
     */
    private String couponBeginTime;
    private String couponEndTime;
    private String couponTitle;
    private String couponItemName;
    private String couponType;
    private String couponUsed;
    /**
     * The explicit false matches Java's default, so a new coupon always reads as unselected.
     */
    private boolean isSelect = false;

    /**
     * Inner class, so creating an OV needs an enclosing coupon. setOv still accepts an OV built
     * from any other coupon instance.
     */
    public class OV {

        /**
         * begintime : 2017-10-10 00:00:00
         * endtime : 2017-10-10 00:00:00
         * typecode : 10
         */

        private String begintime;
        private String endtime;
        /**
         * typecode defaults to 0 when the value is absent.
         */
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

    private String couponUsedItemId;

    private OV ov;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    /**
     * Returns the stored OV, which stays null until setOv is called.
     */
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

    /**
     * Because the getter is isSelect and the setter is setSelect, bean introspection sees a
     * boolean property named select, not isSelect.
     */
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
}
