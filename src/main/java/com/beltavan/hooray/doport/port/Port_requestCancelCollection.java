/*
 * Sends a JSON POST that cancels a collection entry. The request carries the collection id, phone
 * number and room type id, read from a ReqCancelCollectionParamHandler. doPort runs the base step,
 * builds the body in a fixed order and passes it with the listener to the shared OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqCancelCollectionParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_requestCancelCollection extends BaseDoPort {
    /**
     * Reads paramHandler's public fields directly; a null paramHandler throws NullPointerException
     * out of this method, because only JSONException is caught.
     */
    public boolean doPort(Context context, ReqCancelCollectionParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_CANCEL_COLLECTION);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            // Keys go in as collectionId, phone, roomTypeId; if one addMsg throws, the later keys
            // are missing from the body that is still posted.
            upBean.setGlobalParam(true);
            upBean.addMsg(HttpPortUpMessageType.COLLECTION_ID, paramHandler.collectionId);
            upBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, paramHandler.phone);
            upBean.addMsg(HttpPortUpMessageType.ROOM_TYPE_ID, paramHandler.roomTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // True is returned whether or not every key made it into the body.
        return true;

    }


}
