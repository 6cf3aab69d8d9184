package com.beltavan.hooray.constant;

/**
 * 日期格式(SimpleDateFormat 格式串)
 */
public class DateStyles {
    /** 2016-03-09 */
    public static final String YYYY_MM_DD_DH = "yyyy-MM-dd";
}
