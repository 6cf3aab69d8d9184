/*
 * Holds three shared constants: a cache directory name, a request code and a string tag.
 */
package com.beltavan.hooray.constant;

public class StaticUtils {

    //图片保存文件名
    public static final String IMAGE_CACHE_DIR_NAME = "cacheImage";

    //申请权限返回码
    public static final int REQUEST_CODE_1 = 50;

    //写权限
    public static final String REQUEST_WRITE = "write";

}
