/*
 * Gates pages that need login: if the stored login is not legal, it starts re-login and returns
 * null; otherwise it returns a new fragment of the requested class. Callers must handle the null
 * result.
 */
package com.beltavan.hooray.ui.handler;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.helper.LoginInformationHelper;

/**
 * 需要登录的功能页面的入口过滤
 */
public class FunctionLoginFilter {

    /**
     * 已登录时返回该功能页面的新实例；未登录时打开登录界面并返回 null
     */
    public static <T extends Fragment> T openFunction(Activity activity, Class<T> clazz) {
        if (!LoginInformationHelper.checkLoginInformationIsLegal()) {
            LoginInformationHelper.reLogin(activity, Action_Code.MAIN_ACTIVITY_OPEN_HOMEPAGE_FUNCTION);
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor. Its checked exceptions are
            // rethrown unchecked, so a fragment class without one fails at this point.
            return clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
