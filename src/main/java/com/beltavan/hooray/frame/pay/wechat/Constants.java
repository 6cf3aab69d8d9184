package com.beltavan.hooray.frame.pay.wechat;

/**
 * 常量
 */
public class Constants {
    /**
     * Overwritten by WxPayTool.openPay with the appId of the last order sent.
     */
    public static String APP_ID=null;       //微信APP ID
}
