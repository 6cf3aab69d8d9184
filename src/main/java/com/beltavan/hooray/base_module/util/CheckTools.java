/*
 * Validates strings by format only, with each check returning false for null instead of throwing.
 */
package com.beltavan.hooray.base_module.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class CheckTools {

    /**
     * 字符串是否为空(null 或 "")
     */
    public static boolean strIsEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 是否为手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobiPhoneNum(String phoneNumber) {
        // Pattern.matches must match the whole string: 13812345678 passes, and 12812345678 fails
        // on the second digit.
        return phoneNumber != null && Pattern.matches("^1[3-9]\\d{9}$", phoneNumber);
    }

    /**
     * 是否为邮箱
     */
    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 是否为身份证号：15位数字，或18位(末位可为X)
     */
    public static boolean isIDCardNum(String idCard) {
        // Example: 17 digits then X passes; 16 digits fails.
        return idCard != null && Pattern.matches("^(\\d{15}|\\d{17}[\\dXx])$", idCard);
    }
}
