/*
 * Callback that receives an int index and returns a boolean.
 */
package com.beltavan.hooray.ui.listener;

/**
 * 简单的事件返回，参数为Index
 */
public interface SimpleCallBackListenerWithIndex {
    boolean callBack(int index) ;
}
