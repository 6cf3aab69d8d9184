/*
 * Static helpers that cut or test strings by a marker: the prefix before the first match, the text
 * after the first match with an optional length cap, the part after the last slash of a URL, and a
 * non-empty test. None of the methods keeps state. Most of them throw NullPointerException on a
 * null input string; getFileNameFromURL and isHttpUrl check their input with TextUtils.isEmpty
 * first.
 */
package com.beltavan.hooray.util;

import android.text.TextUtils;

/**
 * 字符串工具
 *
 */
public class StringTools {

    /**
     * 在字符串中，从第一个字符开始查找目标结束,不含
     */
    public static String cutFromStart(String oriString, String identifier) {
        // Example: "a/b/c" with "/" gives "a". When there is no match the input comes back
        // unchanged, and an empty identifier matches at 0 and gives "".
        int index = oriString.indexOf(identifier);
        if (index != -1) {
            return oriString.substring(0, index);
        }
        return oriString;
    }

    /**
     * 查看字符串是否以指定字符串开始
     */
    public static boolean isBeginWithArg(String str, String arg) {
        return str.startsWith(arg);
    }

    /**
     * 在字符串中查找目标字符串并裁剪之后的内容
     *
     * @param length    -1代表不限定长度
     */
    public static String cutStrAfterThis(String str, String afterThis, int length) {
        // Returns null when afterThis is absent. Example: "key=value" with "=" and 3 gives "val",
        // and with -1 gives "value".
        String temp = str, result = null;
        int index = temp.indexOf(afterThis);
        int afterThisLength = afterThis.length();
        if (index == -1) {
            return result;
        }
        temp = temp.substring(index + afterThisLength);
        // length must be -1 or at least 0; any value of 0 or more cuts to that many characters,
        // while a value below -1 reaches substring with a negative end and throws
        // StringIndexOutOfBoundsException.
        if (temp.length() > length && length != -1) {
            result = temp.substring(0, length);
        } else {
            result = temp;
        }
        return result;
    }

    /**
     * 在字符串中查找第一个目标字符串并裁剪之后的内容
     *
     * @param length    -1代表不限定长度
     */
    public static String cutStrAfterFirstThis(String str, String afterThis, int length) {
        // Uses the same search and cap as cutStrAfterThis, so the two give equal results for equal
        // input.
        String temp = str, result = null;
        int index = temp.indexOf(afterThis);
        int afterThisLength = afterThis.length();
        if (index == -1) {
            return null;
        }
        temp = temp.substring(index + afterThisLength);
        if (temp.length() > length && length != -1) {
            result = temp.substring(0, length);
        } else {
            result = temp;
        }
        return result;
    }

    /**
     * 给定一个URL，查找其中包含的文件名字符串
     */
    public static String getFileNameFromURL(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            String temp = str, result = null;
            // 查找最后一个/的位置
            int pos = str.lastIndexOf("/");
            if (pos == -1) {
                return null;
            } else {
                result = temp.substring(pos + 1);
                return result;
            }
        }
    }

    /**
     * 判断字符串是否为网址格式（目前只判断是否非空）
     */
    public static boolean isHttpUrl(String urls) {
        // TODO 存疑
        boolean isUrl = false;
        // Null and empty both give false; any other text gives true, whether or not it is a URL.
        if (TextUtils.isEmpty(urls)) {
            return isUrl;
        } else {
            isUrl = true;
            return isUrl;
        }
    }

}
