/*
 * Builds a price label from a minimum and a maximum, given either as doubles or as strings. A
 * missing or negative minimum yields null. A missing maximum, or one equal to the minimum, yields
 * a "starting from" monthly label, and anything else yields a "￥min～max" range. For example, 1200
 * and 1500 give "￥1200.0～1500.0", and 1200 alone gives "1200.0 元/月起".
 */
package com.beltavan.hooray.ui.handler;

import android.text.TextUtils;

public class AmountHandler {
    /**
     * 根据最小价格和最大价格生成价格区间显示
     */
    public static String getUIMsg(double min, double max){
        String res ;
        if(min < 0){
            res = null ;
        } else {
            if(max < 0){
                res =  getSafeValue(min) + " 元/月起";
            } else if (min != max) {
                // The maximum is appended directly, so 1200 and 1500 produce "￥1200.0～1500.0".
                res = "￥" + getSafeValue(min) + "～" + max;
            } else {
                res =  getSafeValue(min) + " 元/月起";
            }
        }
        return res ;
    }
    public static String getUIMsg(String minStr, String maxStr){
        String res ;
        if(TextUtils.isEmpty(minStr)){
            res = null ;
        } else {
            if(TextUtils.isEmpty(maxStr)){
                res =  getSafeValue(minStr) + " 元/月起";
            } else if (! minStr.equals(maxStr)) {
                res = "￥" + getSafeValue(minStr) + "～" + getSafeValue(maxStr);
            } else {
                res =  getSafeValue(minStr) + " 元/月起";
            }
        }
        return res ;
    }



    public static String getSafeValue(String input){
        String res = "" ;
        if(input == null || TextUtils.isEmpty(input)){
            res = getSafeValue(0) ;
        } else {
            // Non-numeric text throws NumberFormatException, which propagates out through
            // getUIMsg.
            double temp = Double.parseDouble(input);
            res = getSafeValue(temp) ;
        }
        return res ;
    }

    public static String getSafeValue(double input){
        String res ;
        // Zero or negative amounts display as "?", and an empty string reaches this branch as 0.
        if(input <= 0){
            res = "?" ;
        } else {
            res = input+"" ;
        }
        return res ;
    }
}
