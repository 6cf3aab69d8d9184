/*
 * Posts a request that adds a room type to a user's collection. The body holds the house user
 * name, phone and room type id, read from a ReqCollectionParamHandler. doPort runs the base step,
 * resolves the REQUEST_COLLECTION URL, fills the bean and passes it with the listener to the
 * shared OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqCollectionParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 收藏的接口
 */

public class Port_requestCollection extends BaseDoPort {
    /**
     * Reads paramHandler's public fields directly; a null paramHandler throws NullPointerException
     * out of doPort, because only JSONException is caught.
     */
    public boolean doPort(Context context, ReqCollectionParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_COLLECTION);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            // Keys are added as HOUSE_USER_NAME, PHONE_NUMBER, ROOM_TYPE_ID; a JSONException part
            // way leaves the later keys out, and the request still goes out.
            upBean.setGlobalParam(true);
            upBean.addMsg(HttpPortUpMessageType.HOUSE_USER_NAME, paramHandler.houseUserName);
            upBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, paramHandler.phone);
            upBean.addMsg(HttpPortUpMessageType.ROOM_TYPE_ID, paramHandler.roomTypeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // True is returned whether or not the body was complete.
        return true;
    }

}
