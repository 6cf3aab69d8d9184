/*
 * Handles the "selectCity" router action on the calling path: it reads the city ID from the
 * request, wraps it in an Intent under SelectCityActivity.CITY_ID_KEY, and passes that Intent to
 * the home-page city listener held by SimpleListenerHandler. It always returns a success result
 * with code 0.
 */
package com.beltavan.hooray.externalSupport.MA_Configer;

import android.content.Context;
import android.content.Intent;

import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.ui.handler.SimpleListenerHandler;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;
import com.spring.selectcity.activities.SelectCityActivity;

import java.util.HashMap;

public class SelectCityAction extends MaAction {

    @Override
    public boolean isAsync(Context context, HashMap<String, String> requestData) {
        return false;
    }

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> requestData) {
        final String cityID = requestData.get(SelectCityActivity.CITY_ID_KEY);

        //城市数据处理
        final Intent intent = new Intent();
        intent.putExtra(SelectCityActivity.CITY_ID_KEY, cityID);
        //获取回调监听器并回调
        BaseCallbackListener callbackListener = (BaseCallbackListener) SimpleListenerHandler.getInstance().getListener(SimpleListenerHandler.ListenerType.SELECT_CITY_HOME_PAGE);
        // With no listener registered the city ID is dropped, yet the action still reports
        // success.
        if (callbackListener != null)
            callbackListener.callBack(intent);


        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }
}
