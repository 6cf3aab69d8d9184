/*
 * Logs in with a phone number and check code. doPort builds the JSON body inline for the LOGIN
 * URL, passing false to setGlobalParam, and posts it through OkHttpManger.doPostJson, with the
 * outcome reaching mListener.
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
 * 登录接口
 */
public class Port_login extends BaseDoPort {

    public boolean doPort(Context context, String phoneNumber,String checkCode,String[] collectRoomId, OkHttpListener mListener) {
        super.doPort(context);

        boolean status = true;

        String url = PortUrl.getUrl(HttpPortType.LOGIN);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            //添加全局参数
            msg.setGlobalParam(false);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
            msg.addMsg(HttpPortUpMessageType.CHECK_CODE, checkCode);
            // The collectRoomId array goes to addMsg as a single value, and no null or empty check
            // is made on it here. A JSONException at any key leaves later keys out, but the login
            // request is still sent.
            msg.addMsg(HttpPortUpMessageType.COLLECT_ROOM_ID, collectRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }
}
