/*
 * A single check, isLegal, that returns void and so reports nothing.
 */
package com.beltavan.hooray.ui.listener;

public interface CheckLoginInfo {
    //检查登录状态和用户状态
    void isLegal();
}
