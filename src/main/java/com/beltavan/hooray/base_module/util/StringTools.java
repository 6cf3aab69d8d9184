package com.beltavan.hooray.base_module.util;

import android.text.TextUtils;

/**
 *   @desc :  一些字符串的处理工具类 除开单例模式.
 */
public class StringTools {
    /**
     * 从oriString里截取identifier之前的字符串.
     *
     * @param oriString
     * @param identifier
     * @return
     */
    public static String cutFromStart(String oriString, String identifier) {
        // Cuts at the first match. If the identifier is missing, the whole string comes back; an
        // empty identifier matches at 0 and returns "".
        int index = oriString.indexOf(identifier);
        if (index == -1) return oriString;
        return oriString.substring(0, index);
    }

    /**
     * 字符串是否以指定字符串开头.
     *
     * @return
     */
    public static boolean isBeginWithArg(String str, String arg) {
        // Throws NullPointerException if either argument is null.
        return str.startsWith(arg);
    }

    /**
     * 从指定某子字符串后截取多少长度字符串。
     *
     * @param str       原字符串
     * @param afterThis
     * @param length    length为-1时，不限制截取的长度，为其他时，按限制的长度
     */
    public static String cutStrAfterThis(String str, String afterThis, int length) {
        // Text after the first match of afterThis. Example: ("a=12345", "=", 3) gives "123", and
        // length -1 gives "12345". A length below -1 makes substring throw. Returns null when
        // there is no match.
        String temp = str;

        int index = temp.indexOf(afterThis);
        int t_l = afterThis.length();
        if (index == -1) {            //未获得子字符串,只能返回null;
            return null;
        } else {
            temp = temp.substring(index + t_l);
            if (temp.length() > length && length != -1)
                //此时截取length长度字符串
                temp = temp.substring(0, length);
            return temp;
        }
    }


    /**
     * 从指定某子字符串后截取一个字符串。 只截取第一个。
     *
     * @param str       原字符串
     * @param afterThis
     * @param length    length为-1时，不限制截取的长度，为其他时，按限制的长度
     * @return
     */
    public static String cutStrAfterFirstThis(String str, String afterThis, int length) {
        // The same logic as cutStrAfterThis; both use the first occurrence.
        String temp = str;
        int index = temp.indexOf(afterThis);
        int t_l = afterThis.length();
        if (index == -1) {
            //未获得子字符串,只能返回null;
            return null;
        } else {
            temp = temp.substring(index + t_l);
            if (temp.length() > length && length != -1)
                //此时截取length长度字符串
                temp = temp.substring(0, length);
            return temp;
        }
    }


    /**
     * 从一个网络链接中 获取文件名。这里是根据“/”切割。
     *
     * @param url
     * @return
     */
    public static String getFileNameFromURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String temp = url;
        int pos = url.lastIndexOf("/");
        //没有找到"/"
        if (pos == -1) {
            return null;
        }
        return temp.substring(pos + 1);
    }


    /**
     * 判断是否是一个Http连接
     *
     * @param urls
     * @return
     */
    public static boolean isHttpUrl(String urls) {
        // True only when the string starts with an http:// or https:// scheme, ignoring case.
        boolean isurl = false;
        if (TextUtils.isEmpty(urls)) {
            return isurl;
        } else {
            isurl = urls.regionMatches(true, 0, "http://", 0, 7)
                    || urls.regionMatches(true, 0, "https://", 0, 8);
        }
        return isurl;
    }

    /**
     * 从ARouter中提取所需映射的模块类
     *
     * @param path
     * @return
     * @throws Exception
     */
    public static String getARouterModuleName(String path) throws Exception {
        // Needs at least two slashes so that a segment between the first and second one exists. A
        // null path throws NullPointerException in getCharNum.
        if (getCharNum(path, '/') < 2) {
            throw new Exception("格式不合法");
        }

        //截取第一个"/"与第二个"/"之间的字符串
        path = StringTools.cutStrAfterFirstThis(path, "/", -1);
        // Example: "/main/page" gives "main"; "a/b/c" gives "b", since the text before the first
        // slash is skipped.
        return StringTools.cutFromStart(path, "/");
    }

    /**
     * 计算字符串里某个字符的数目
     *
     * @param str
     * @param achar
     * @return
     */
    public static int getCharNum(String str, char achar) {
        // Counts UTF-16 chars, so a character outside the BMP counts as two chars and is never
        // matched as one.
        char[] list = str.toCharArray();
        int num = 0;
        for (char oc : list) {
            if (oc == achar) {
                num++;
            }
        }

        return num;
    }

}
