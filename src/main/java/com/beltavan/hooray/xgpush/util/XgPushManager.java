/*
 * Keeps the currently bound push account in a single instance. bindAccount replaces the stored
 * account and unBindAccount sets it back to null.
 */
package com.beltavan.hooray.xgpush.util;

import android.app.Activity;

/**
 * 信鸽推送管理。推送服务不在本工程内重建：这里只保存绑定的账号，activity 的启动/停止不做上报
 */
public class XgPushManager {

    /**
     * 启动页把推送附带的内容放在此键下转交给 MainActivity
     */
    public static final String INTENT_KEY = "xg_push_msg";

    /**
     * The instance is created when the class loads, so getInstance never returns null and every
     * caller shares the same account field.
     */
    private static XgPushManager instance = new XgPushManager();
    private String account;     //当前绑定的账号，未绑定为 null

    private XgPushManager() {
    }

    public static XgPushManager getInstance() {
        return instance;
    }

    /**
     * 绑定账号，推送按账号下发
     */
    public void bindAccount(String account) {
        // A second bind overwrites the first account without unbinding it.
        this.account = account;
    }

    /**
     * 解绑账号(退出登录时)
     */
    public void unBindAccount(String account) {
        this.account = null;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStoped(Activity activity) {
    }
}
