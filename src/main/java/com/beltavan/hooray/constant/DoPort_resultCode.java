package com.beltavan.hooray.constant;

/**
 * 门锁结果码
 */
public class DoPort_resultCode {
    /** 连上了门锁 获取数据通讯成功（1:不通过; 2:通过）*/
    public static final int SUCCESS = 200;
    //连接蓝牙失败
    public static final int DOOR_LOCK_FAIL = 201;
    //登录失败
    public static final int LOGIN_FAIL = 208;
    //当lockType等于null时默认为-1
    public static final int FAIL_Default = -1;
    //超时
    public static final int CONTENT_TIME_OUT= 6001;
    //自定义无数据
    public static final int CUSTOM_UN_DATA= 6002;

    /*
        支付的错误码
     */
    //页面参数拼装错误
    public static final int PAY_MISS_CONFIG_INFO = 99;
}
