/*
 * Module start-up for the MA router. After the base onCreate runs, it registers a
 * SelectCityProvider under the name "selectCity" with this application's LocalRouter.
 */
package com.beltavan.hooray.externalSupport.MA_Configer;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

/**
 * 本模块的 MA 启动逻辑：注册本模块对外提供的 provider
 */
public class MA_ApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        // 城市选择库通过 provider "selectCity" 回传所选城市
        LocalRouter.getInstance(mApplication).registerProvider("selectCity", new SelectCityProvider());
    }
}
