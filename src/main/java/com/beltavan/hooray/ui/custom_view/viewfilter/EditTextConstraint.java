/*
 * Static helpers that limit an EditText to a set of characters and a maximum length. Each helper
 * installs a character filter from charFilter followed by a LengthFilter. Some helpers also set
 * the input type that picks the keyboard. Calling a helper replaces whatever filters the field had
 * before.
 */
package com.beltavan.hooray.ui.custom_view.viewfilter;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框约束：限定可输入的字符和长度
 */
public class EditTextConstraint {

    /**
     * 手机号：11位数字
     */
    public static void PhoneNumber_ET(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        // The character filter comes first in the array, so pasted "13a8" is cut to "138" before
        // it is counted against the 11-character limit.
        et.setFilters(new InputFilter[]{charFilter("[0-9]"), new InputFilter.LengthFilter(11)});
    }

    /**
     * 验证码：6位数字
     */
    public static void CheckCode_et(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{charFilter("[0-9]"), new InputFilter.LengthFilter(6)});
    }

    /**
     * 身份证号：18位，数字及末位X
     */
    public static void IDCardNumber_ET(EditText et) {
        // No input type is set here, so the field keeps whatever keyboard type it already had.
        et.setFilters(new InputFilter[]{charFilter("[0-9xX]"), new InputFilter.LengthFilter(18)});
    }

    /**
     * 姓名：汉字、字母及间隔号，最多20字
     */
    public static void Name_et(EditText et) {
        et.setFilters(new InputFilter[]{charFilter("[\\u4e00-\\u9fa5a-zA-Z·]"), new InputFilter.LengthFilter(20)});
    }

    /**
     * 只保留匹配 regex 的字符
     */
    private static InputFilter charFilter(final String regex) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each typed or pasted character is matched alone against regex and is kept only
                // if it matches.
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (String.valueOf(source.charAt(i)).matches(regex)) {
                        sb.append(source.charAt(i));
                    }
                }
                // Returning null tells the framework to accept the source unchanged. A deletion
                // has start == end, so it returns null and is always allowed.
                return sb.length() == end - start ? null : sb;
            }
        };
    }
}
