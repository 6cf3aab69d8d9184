/*
 * Reads phone, lock ID, lock type, password and code from a ReqResetLockPasswdParamHandler into
 * one message for the URL PortUrl resolves for RESET_LOCK_PASSWD. It then hands that message, with
 * the listener, to OkHttpManger's doPostJson, and unlike its sibling ports it returns nothing.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqResetLockPasswdParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_resetDoorPwd extends BaseDoPort {

    public void doPort(Context context, ReqResetLockPasswdParamHandler handler, OkHttpListener listener) {
        super.doPort(context);
        String url= PortUrl.getUrl(HttpPortType.RESET_LOCK_PASSWD);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // A null handler throws NullPointerException at this first getter, and only
            // JSONException is caught, so nothing is sent.
            postMsg.addMsg(HttpPortUpMessageType.USER_PHONE_NUMBER, handler.getUserPhone());
            postMsg.addMsg(HttpPortUpMessageType.LOCK_ID_, handler.getLockId());
            postMsg.addMsg(HttpPortUpMessageType.LOCK_TYPE, handler.getLockType());
            postMsg.addMsg(HttpPortUpMessageType.PASSWORD, handler.getPassword());
            postMsg.addMsg(HttpPortUpMessageType.CODE, handler.getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the post happens even after a JSONException has cut
        // the field list short.
        OkHttpManger.getInstance().doPostJson(context, postMsg, listener);
    }
}
