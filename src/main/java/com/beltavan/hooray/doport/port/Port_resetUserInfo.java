/*
 * Sends updated profile fields for a user from a ReqResetUserInfoParamHandler: id, phone, email,
 * sign value, head picture URL and user name. doPort runs the base setup, marks the request for
 * global parameters, and adds each field. It then posts through the shared OkHttpManger and
 * returns true in every case.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqResetUserInfoParamHandler;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_resetUserInfo extends BaseDoPort {

    public boolean doPort(Context context,ReqResetUserInfoParamHandler param,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        String url = PortUrl.getUrl(HttpPortType.RESET_USER_INFO);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            up.setGlobalParam(true);

            // On JSONException the fields after the failing one are skipped and the request is
            // still posted.
            up.addMsg(HttpPortUpMessageType.USER_ID,param.getUserId());
            up.addMsg(HttpPortUpMessageType.PHONE_NUMBER,param.getPhone());
            up.addMsg(HttpPortUpMessageType.EMAIL,param.getEmail());
            up.addMsg(HttpPortUpMessageType.SIGN,param.getSign());
            up.addMsg(HttpPortUpMessageType.HEAD_PIC_URL,param.getHeadPicUrl());
            // The handler's getUserName value is sent under the PET_NAME key.
            up.addMsg(HttpPortUpMessageType.PET_NAME,param.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }
}
