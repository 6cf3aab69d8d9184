package com.beltavan.hooray.constant;

/**
 * 申明一些mark，用于本地简单匹配
 */
public class Mark {

    /** 拉取保修类型 */
    public static final String PULL_FIX_TYPE = "0dc1fd1a-2991-4f43-8497-a144b644b3f0";

    /** 拉取支付类型 */
    public static final String PULL_PAY_TYPE = "31841886-28ec-45dc-aaec-67c40f7a73fe";





}
