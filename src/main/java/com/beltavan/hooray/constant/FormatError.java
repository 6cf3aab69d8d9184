/*
 * Pairs each format-check failure with the Chinese message that getMsg returns.
 */
package com.beltavan.hooray.constant;

/**
 * 格式错误信息
 */
public enum FormatError {
    PHONE_FORMAT_ERROR("手机号码格式错误"),
    EMAIL_FORMAT_ERROR("邮箱格式错误");

    String msg;
    FormatError(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }
}
