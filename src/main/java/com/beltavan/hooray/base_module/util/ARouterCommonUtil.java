/*
 * Static entry points that open other screens from an Activity: a link in the browser, the shop
 * through its SDK manager singleton, and city selection.
 */
package com.beltavan.hooray.base_module.util;

import android.app.Activity;
import android.content.Intent;

import com.spring.selectcity.activities.SelectCityActivity;

import sdklogindemo.example.com.apklib.manager.JDKeplerManager;

/**
 * 首页打开其他模块界面的入口
 */
public class ARouterCommonUtil {

    /**
     * 打开外链 banner：用浏览器打开 link（promotionType 为 0 时是全外链，其余参数不用）
     */
    public static void startBannerActivity(Activity activity, String link, String name,
                                           String houseItemId, String houseRoomTypeId, int promotionType) {
        // Only link is read; the call opens the browser whatever promotionType and the other
        // arguments hold.
        ActionTools.openBrowserWithURL(activity, link);
    }

    /**
     * 打开京东百货（京东开普勒 SDK，启动时已初始化）
     */
    public static void startJDShopActivity(Activity activity) {
        JDKeplerManager.getInstance().openShop(activity);
    }

    /**
     * 打开城市选择；选择结果经 MA 路由 "selectCity" 回到首页
     */
    public static void startSelectCityActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SelectCityActivity.class));
    }
}
