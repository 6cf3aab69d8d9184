/*
 * One-method callback returning a boolean, under the shared Base_listener root.
 */
package com.beltavan.hooray.base_module.mg_interface;

/**
 * 自定义View回调使用什么参数
 */

public interface SimpleCallBackListener extends Base_listener{
    boolean callBack();
}
