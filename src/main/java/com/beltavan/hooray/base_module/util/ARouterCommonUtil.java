package com.beltavan.hooray.base_module.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.spring.selectcity.activities.SelectCityActivity;

/**
 * 首页打开其他模块界面的入口
 */
public class ARouterCommonUtil {

    /**
     * 京东百货模块的路由（该模块不在本工程内，未注册时 ARouter 只记录日志）
     */
    public static final String JD_SHOP_PATH = "/jdShop/activity";

    /**
     * 打开外链 banner：用浏览器打开 link（promotionType 为 0 时是全外链，其余参数不用）
     */
    public static void startBannerActivity(Activity activity, String link, String name,
                                           String houseItemId, String houseRoomTypeId, int promotionType) {
        ActionTools.openBrowserWithURL(activity, link);
    }

    /**
     * 打开京东百货
     */
    public static void startJDShopActivity(Activity activity) {
        ARouter.getInstance().build(JD_SHOP_PATH).navigation(activity);
    }

    /**
     * 打开城市选择；选择结果经 MA 路由 "selectCity" 回到首页
     */
    public static void startSelectCityActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SelectCityActivity.class));
    }
}
