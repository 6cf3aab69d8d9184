/*
 * Queries the meter readings for one house. getPostMsg places the house id and a fixed LOGIN_TYPE
 * of "APP" in a JSON body for the GET_WATER_METER URL, and both entry points send it through
 * OkHttpManger after calling BaseDoPort.doPort. They differ only in choosing doPostJson or
 * doPostJsonInCurrentThread, and both return true regardless of outcome.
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
 * 查询水电表读数
 */
public class Port_getWaterMeter extends BaseDoPort {

    public boolean doPort(Context context, String houseID, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(houseID);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

    public boolean doPortInCurrentThread(Context context, String houseID, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(houseID);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);

        return status;
    }

    /**
     * This builder is public so the body can be built on its own. If the first addMsg throws
     * JSONException, LOGIN_TYPE is never added and the near-empty message is still returned.
     */
    public PostUpJsonBean getPostMsg(String houseID) {
        String url = PortUrl.getUrl(HttpPortType.GET_WATER_METER);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.HOUSR_ID,houseID);
            msg.addMsg(HttpPortUpMessageType.LOGIN_TYPE,"APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
