/*
 * Holds an order's payment amount and coupon ID array as final fields set once through the nested
 * Builder. The builder's constructor requires the amount, while the coupon array is optional and
 * stays null unless youhuiIDs is called before build.
 */
package com.beltavan.hooray.frame;

import org.json.JSONArray;

public class OrderFormInfo {

    //优惠券
    private final JSONArray youhuiIDs;

    //交易金额
    private final String amount;

    /**
     * 构造者
     */
    public static class Builder {
        private JSONArray youhuiIDs;
        private final String amount;

        public Builder(String amount){
            this.amount = amount;
        }

        public Builder youhuiIDs(JSONArray youhuiIDs){
            this.youhuiIDs = youhuiIDs;
            return this;
        }

        public OrderFormInfo build(){
            return new OrderFormInfo(this);
        }
    }

    private OrderFormInfo(Builder builder){
        this.youhuiIDs = builder.youhuiIDs;
        this.amount = builder.amount;
    }

    public String getAmount(){
        return this.amount;
    }

    public JSONArray getYouhuiIDs(){
        return this.youhuiIDs;
    }

}
