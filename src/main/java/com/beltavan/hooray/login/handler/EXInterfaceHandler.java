/*
 * Eager singleton holding a single Login_EXInterfaceAchieve. registerListener overwrites any
 * earlier one, and getAchieve returns null until something is registered.
 */
package com.beltavan.hooray.login.handler;

import com.beltavan.hooray.login.Login_EXInterfaceAchieve;

/**
 * 登录模块扩展接口的持有者，保存最后一次注册的实现
 */
public class EXInterfaceHandler {

    private static EXInterfaceHandler instance = new EXInterfaceHandler();
    private Login_EXInterfaceAchieve achieve;

    private EXInterfaceHandler() {
    }

    public static EXInterfaceHandler getInstance() {
        return instance;
    }

    public void registerListener(Login_EXInterfaceAchieve achieve) {
        // There is no null check, so passing null clears the registration.
        this.achieve = achieve;
    }

    public Login_EXInterfaceAchieve getAchieve() {
        return achieve;
    }
}
