/*
 * Requests that a lock be opened. doPort reads the house id, user phone, lock id and lock type
 * from a ReqOpenLockParamHandler, puts them in a JSON body for the REQUEST_OPEN_LOCK URL and posts
 * it through OkHttpManger.doPostJson. The class offers only this one entry point and always
 * returns true, so whether the request succeeded is known only from mListener.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqOpenLockParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_openLock extends BaseDoPort {
    public boolean doPort(Context context, ReqOpenLockParamHandler paramHandler, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        String url = PortUrl.getUrl(HttpPortType.REQUEST_OPEN_LOCK);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        // A null paramHandler throws NullPointerException from the first getter, which escapes
        // this catch before anything is posted.
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouseId());
            msg.addMsg(HttpPortUpMessageType.USER_PHONE_NUMBER_, paramHandler.getUserPhone());
            msg.addMsg(HttpPortUpMessageType.LOCK_ID, paramHandler.getLockId());
            msg.addMsg(HttpPortUpMessageType.LOCK_TYPE, paramHandler.getLockType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

}
