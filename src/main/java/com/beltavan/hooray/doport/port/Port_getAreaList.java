/*
 * Requests the district list for one city ID, blocking the calling thread until the listener has
 * been called. The base doPort shows the wait dialog for a non-null context. makePostMsg builds a
 * body that carries only the city ID, and OkHttpManger executes it and maps the reply to listener
 * callbacks.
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
 * 城市下的行政区域列表
 */
public class Port_getAreaList extends BaseDoPort {

    public boolean doPortInCurrentThread(Context context, String cityID, OkHttpListener okHttpListener) {
        super.doPort(context);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, makePostMsg(cityID), okHttpListener);
        // The constant true says nothing about the outcome; results and errors reach only the
        // listener.
        return true;
    }

    private PostUpJsonBean makePostMsg(String cityID) {
        String url = PortUrl.getUrl(HttpPortType.GET_AREA_LIST);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            // false leaves out token and loginType, so this body holds just the city ID key, for
            // example {cityKey: "12"}.
            postMsg.setGlobalParam(false);
            postMsg.addMsg(HttpPortUpMessageType.CITY_ID, cityID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
