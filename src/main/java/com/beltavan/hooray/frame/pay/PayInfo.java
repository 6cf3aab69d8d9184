/*
 * Describes one payment request for the pay screen. The business type given to the Builder's
 * constructor fixes isChongZhi, and the optional setters fill either the bill fields (total
 * amount, coupon amount, bill IDs) or the recharge fields (house, meter, dept IDs). KQ_PayManger
 * reads isChongZhi to pick which screen opens and which of these fields it passes along. Fields
 * left unset stay null.
 */
package com.beltavan.hooray.frame.pay;

import com.beltavan.hooray.frame.pay.constant.BusinessType;

/**
 * 支付辅助信息封装
 */
public class PayInfo {

    private final BusinessType businessType;
    private final String total_amount;
    private final String youhui_amount;
    private final boolean isChongZhi;
    private final String houseID;
    private final String meterID;
    private final String deptID;
    private final String bill_IDS;


    public static class Builder {

        private final BusinessType businessType;
        private String total_amount;
        private String youhui_amount;
        private String houseID;
        private String meterID;
        private String deptID;
        private String bill_IDS;

        /**
         * Derived once from businessType and never settable, so the recharge flag cannot disagree
         * with the business type.
         */
        private final boolean isChongZhi;


        public Builder(BusinessType businessType) {
            this.businessType = businessType;
            // Deposit and bill types count as payments, the three utility-fee types as recharges,
            // and anything else falls back to payment. For example, new Builder(DIAN_FEI) yields
            // isChongZhi true, so the recharge screen opens with the house, meter and dept IDs. A
            // null business type throws here, since switching on a null enum reference fails.
            switch (businessType){
                case DING_JIN:
                case ZHANG_DAN:
                    this.isChongZhi = false;
                    break;
                case DIAN_FEI:
                case RE_SHUI_FEI:
                case LENG_SHUI_FEI:
                    this.isChongZhi = true;
                    break;
                default:
                    this.isChongZhi = false;
                    break;
            }
        }

        public Builder totalAmount(String total_amount) {
            this.total_amount = total_amount;
            return this;
        }

        public Builder youhuiAmount(String youhui_amount) {
            this.youhui_amount = youhui_amount;
            return this;
        }

        public Builder houseID(String houseID) {
            this.houseID = houseID;
            return this;
        }

        public Builder meterID(String meterID) {
            this.meterID = meterID;
            return this;
        }

        public Builder deptID(String deptID) {
            this.deptID = deptID;
            return this;
        }

        public Builder ids(String bill_IDS) {
            this.bill_IDS = bill_IDS;
            return this;
        }

        public PayInfo build() {
            return new PayInfo(this);
        }
    }


    /**
     * 私有化构造函数，利用builder模式构建成功
     * @param builder
     */
    private PayInfo(Builder builder) {
        this.businessType = builder.businessType;
        this.total_amount = builder.total_amount;
        this.youhui_amount = builder.youhui_amount;
        this.isChongZhi = builder.isChongZhi;
        this.houseID = builder.houseID;
        this.meterID = builder.meterID;
        this.deptID = builder.deptID;
        this.bill_IDS = builder.bill_IDS;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getYouhui_amount() {
        return youhui_amount;
    }

    public boolean isChongZhi() {
        return isChongZhi;
    }

    public String getHouseID() {
        return houseID;
    }

    public String getMeterID() {
        return meterID;
    }

    public String getDeptID() {
        return deptID;
    }

    public String getBill_IDS() {
        return bill_IDS;
    }
}
