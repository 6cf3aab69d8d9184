/*
 * Gives an index letter for a name, such as a city, by reducing its first character to one
 * uppercase ASCII letter or "#".
 */
package com.beltavan.hooray.externalSupport.pinyin;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

/**
 * 拼音工具(城市索引)
 */
public class PinyinUtils {

    /**
     * Built on the first call that needs it and reused by later calls.
     */
    private static Transliterator transliterator;

    /**
     * 名称首字的大写拼音首字母；汉字借助系统的 ICU 转写(Android 10 起)，得不到 A-Z 时返回 "#"
     */
    public static String getAlphaFirst(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.substring(0, 1);
        // Below Android 10 the character is not transliterated. A Chinese name like 北京 therefore
        // falls through to "#", while "beijing" still gives "B".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            first = transliterator.transliterate(first);
        }
        // Transliteration can yield an empty string. That case, and any result outside A to Z
        // after upper-casing, ends as "#".
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
