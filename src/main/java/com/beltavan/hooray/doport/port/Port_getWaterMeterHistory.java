/*
 * Asks for the reading history of meters, with the caller's materIDs string going unchanged under
 * the IDS key of a JSON body for the GET_WATER_METER_HOSTORY URL. Both entry points run
 * BaseDoPort.doPort, reuse the public getPostMsg and post through OkHttpManger. They differ only
 * in the post method and always return true.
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
 * 查询水电表读数历史
 */
public class Port_getWaterMeterHistory extends BaseDoPort {

    public boolean doPort(Context context, String materIDs, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(materIDs);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

    public boolean doPortInCurrentThread(Context context, String materIDs, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(materIDs);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);

        return status;
    }

    public PostUpJsonBean getPostMsg(String materIDs) {
        String url = PortUrl.getUrl(HttpPortType.GET_WATER_METER_HOSTORY);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.IDS,materIDs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
