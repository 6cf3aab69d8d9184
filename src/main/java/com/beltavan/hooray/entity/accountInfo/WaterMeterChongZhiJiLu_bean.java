/*
 * Holds one water meter recharge record: payment time, amount, meter type code and shuiLiang, each
 * in a private field with a plain getter and setter.
 */
package com.beltavan.hooray.entity.accountInfo;

public class WaterMeterChongZhiJiLu_bean {

    private String rechargeDate;//缴费时间
    /**
     * The amount stays a string; nothing here parses it.
     */
    private String rechargeCount;//充值金额
    /**
     * waterMeter reads 0 when never set, outside the listed codes 1 to 3.
     */
    private int waterMeter;//水表类型 1:晋江上水 2:上益水表 3:龙腾水表
    private String shuiLiang;

    public String getShuiLiang() {
        return shuiLiang;
    }

    public void setShuiLiang(String shuiLiang) {
        this.shuiLiang = shuiLiang;
    }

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


}
