/*
 * Fetches the home banner for a city as a blocking POST on the caller's thread. The base doPort
 * raises the wait dialog when a context is passed. The body is built from the city ID alone,
 * without login fields, and OkHttpManger calls the listener before this method returns.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 首页焦点图
 */
public class Port_getHomeBanner extends BaseDoPort {

    public boolean doPortInCurrentThread(Context context, String cityID, OkHttpListener okHttpListener) {
        super.doPort(context);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, makePostMsg(cityID), okHttpListener);
        // Returning true does not mean success; only the listener learns whether the request
        // worked.
        return true;
    }

    private PostUpJsonBean makePostMsg(String cityID) {
        String url = PortUrl.getUrl(HttpPortType.GET_HOME_BANNER);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            // No token or loginType is added, so the request is identical for logged-in and
            // logged-out users.
            postMsg.setGlobalParam(false);
            postMsg.addMsg(HttpPortUpMessageType.CITY_ID, cityID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
