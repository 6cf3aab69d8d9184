/*
 * Callback that receives any Object and returns a boolean.
 */
package com.beltavan.hooray.ui.listener;

public interface SimpleCallBackListenerWithObj {
    boolean callBack(Object obj) ;
}
