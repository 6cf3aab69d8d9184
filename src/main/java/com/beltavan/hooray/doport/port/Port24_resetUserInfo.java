/*
 * Sends edited profile data to the RESET_USER_INFO endpoint. doPort runs BaseDoPort.doPort and
 * puts six values from ReqResetUserInfoParamHandler into a PostUpJsonBean with the global-param
 * flag on. It posts the message with OkHttpManger.doPostJson; okHttpListener receives the result,
 * and the method returns true unconditionally.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqResetUserInfoParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port24_resetUserInfo extends BaseDoPort {
    public boolean doPort(Context context, ReqResetUserInfoParamHandler reqResetUserInfoParamHandler, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.RESET_USER_INFO);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.USER_ID,reqResetUserInfoParamHandler.getUserId());
            // Key and getter names differ here and below: PHONE_NUMBER takes getPhone() and
            // PET_NAME takes getUserName(), so renaming either side must keep this pairing.
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER,reqResetUserInfoParamHandler.getPhone());
            postMsg.addMsg(HttpPortUpMessageType.EMAIL,reqResetUserInfoParamHandler.getEmail());
            postMsg.addMsg(HttpPortUpMessageType.SIGN,reqResetUserInfoParamHandler.getSign());
            postMsg.addMsg(HttpPortUpMessageType.HEAD_PIC_URL,reqResetUserInfoParamHandler.getHeadPicUrl());
            postMsg.addMsg(HttpPortUpMessageType.PET_NAME,reqResetUserInfoParamHandler.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }
}
