/*
 * Requests a meter's history by packing the meter id into a JSON POST bean for the
 * GET_ELECTRICITY_METER_HOSTORY url and handing it to the shared OkHttpManger instance. The caller
 * sees the result only through the listener. Both send methods build the bean through getPostMsg,
 * so they post identical payloads.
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

public class Port_getElectricityMeterHistory extends BaseDoPort {

    public boolean doPort(Context context, String materID, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(materID);
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }


    /**
     * Sends the same payload as doPort, but posts it with doPostJsonInCurrentThread. The constant
     * true return says nothing about the response.
     */
    public boolean doPortInCurrentThread(Context context, String materID, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(materID);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postUpJsonBean, listener);

        return true;
    }

    /**
     * This method is public, so a caller can build the bean without sending it. A JSONException is
     * only printed, and the bean is returned anyway.
     */
    public PostUpJsonBean getPostMsg(String materID) {
        String url = PortUrl.getUrl(HttpPortType.GET_ELECTRICITY_METER_HOSTORY);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            postUpJsonBean.addMsg(HttpPortUpMessageType.ID, materID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postUpJsonBean;
    }
}
