/*
 * Requests electricity-meter data for one house. getPostMsg builds a GET_ELECTRICITY_METER bean
 * with the global flag on, the house id, and a fixed login type. doPort or doPortInCurrentThread
 * passes it with the listener to doPostJson or doPostJsonInCurrentThread on the shared
 * OkHttpManger. Both always return true.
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

public class Port_getElectricityMeter extends BaseDoPort {
    public boolean doPort(Context ctx, String houseID, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(houseID);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, String houseID, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(houseID);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    /**
     * This is public, unlike the other ports' message builders, so callers can get the filled bean
     * without sending it.
     */
    public PostUpJsonBean getPostMsg(String houseID) {

        String url = PortUrl.getUrl(HttpPortType.GET_ELECTRICITY_METER);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID, houseID);
            // The LOGIN_TYPE value is the literal "APP" on every call and is not taken from the
            // caller.
            postMsg.addMsg(HttpPortUpMessageType.LOGIN_TYPE, "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
