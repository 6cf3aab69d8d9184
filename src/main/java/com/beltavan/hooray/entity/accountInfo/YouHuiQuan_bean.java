/*
 * Holds one coupon: amount and threshold, validity window as strings, type and scope codes, a
 * store id, title and store name, plus a local isSelect flag. Fields are private behind direct
 * accessors, and the nested OV object carries a second begin and end pair and a typecode. isSelect
 * is the only field with an explicit initial value and the only one whose accessors use the
 * boolean naming isSelect() and setSelect().
 */
package com.beltavan.hooray.entity.accountInfo;

public class YouHuiQuan_bean {

    private String id;
    /**
     * couponMoney and couponLimitMoney are doubles that read 0.0 if unset; binary doubles cannot
     * hold most decimal amounts exactly, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double couponMoney;//优惠金额
    private double couponLimitMoney;//满减
    /**
     * Begin and end times stay strings, so comparing them needs parsing, and nothing here checks
     * that begin comes before end.
     */
    private String couponBeginTime;//开始时间
    private String couponEndTime;//结束时间
    /**
     * couponType and couponUsed are string codes, so match them with equals, not ==.
     */
    private String couponType;//1-租金；2零售；3活动；4新人专享；5其他；6第二次续租专享
    private String couponUsed;//0连锁可用 1指定房源可用
    /**
     * ov can be null; getOv returns whatever was last set.
     */
    private OV ov;
    private String couponUsedItemId;
    private boolean isSelect = false;//是否被选择
    private String couponTitle;//优惠券标题;
    private String couponItemName;//可用的门店名字;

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

    public OV getOv() {
        return ov;
    }

    public void setOv(OV ov) {
        this.ov = ov;
    }

    /**
     * OV is a non-static inner class, so constructing one in code needs an existing coupon, e.g.
     * coupon.new OV().
     */
    public class OV {
        private String begintime;
        private String endtime;
        /**
         * typecode is an int that reads 0 when unset, while couponType on the outer class is a
         * string.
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

    public String getCouponUsedItemId() {
        return couponUsedItemId;
    }

    public void setCouponUsedItemId(String couponUsedItemId) {
        this.couponUsedItemId = couponUsedItemId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select, so writing isSelect without this. still reaches the field.
     */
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
