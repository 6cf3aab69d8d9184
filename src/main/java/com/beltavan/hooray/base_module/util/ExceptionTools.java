/*
 * Defines an error-type enum and a classifier for throwables; GetType returns UN_DEFAULT for every
 * input, null included.
 */
package com.beltavan.hooray.base_module.util;

/**
 * 异常提示
 *
 */

public class ExceptionTools {
    /**
     * 异常类型
     */
    public enum ErrorType {
        UN_DEFAULT, TIME_OUT
    }

    /**
     * 获得错误类型
     */
    public static ErrorType GetType(Throwable ex) {
        ErrorType Type = ErrorType.UN_DEFAULT;

        return Type;
    }
}
