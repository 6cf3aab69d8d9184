/*
 * Fixed timeouts, in seconds, for opening connections and for reading and writing over them.
 */
package com.beltavan.hooray.frame.okhttppackaging.constant;

/**
 * 服务常量
 */
public class HttpConstant {

    private static final String TAG = "HttpConstant-";

    /**
     * 链接过期时间、读取过期时间和写入过期时间
     * 单位为秒
     */
    public static final int CONECT_TIMEOUT_SECOND = 10;

    public static final int READ_TIMEOUT_SECOND = 10;

    public static final int WRITE_TIMEOUT_SECOND = 10;

}
