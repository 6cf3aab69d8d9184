/*
 * Holds one recharge record: date, count and shuiLiang as Strings and an int waterMeter, with
 * accessors that pass values through unchanged.
 */
package com.beltavan.hooray.entity.accountInfo;

/**
 * 充值记录
 */

public class ElectricityMeterChongZhiJiLu_bean {

    private String rechargeDate;
    private String rechargeCount;
    /**
     * The only primitive field here, so it reads 0 when never set while the String fields read
     * null.
     */
    private int waterMeter;
    private String shuiLiang;

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public String getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(String rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public int getWaterMeter() {
        return waterMeter;
    }

    public void setWaterMeter(int waterMeter) {
        this.waterMeter = waterMeter;
    }

    public String getShuiLiang() {
        return shuiLiang;
    }

    public void setShuiLiang(String shuiLiang) {
        this.shuiLiang = shuiLiang;
    }
}
