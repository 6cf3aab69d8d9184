/*
 * Holds a mutable static app id, which WxPayTool.openPay overwrites from each order it launches.
 */
package com.dalnezo.stidio.gm.mg_pay.util.wechat;

public class Constants {
    //应用id，发起支付时由订单信息设置
    public static  String APP_ID = null;
}
