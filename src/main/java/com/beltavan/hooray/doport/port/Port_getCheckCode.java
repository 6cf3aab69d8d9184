/*
 * Asks the server to send a check code for a phone number, with one POST to the GET_CHECK_CODE URL
 * that carries only the PHONE_NUMBER field. The bean is sent through the shared OkHttpManger's
 * doPostJson, and the reply goes to the listener.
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

public class Port_getCheckCode extends BaseDoPort{
    /**
     * @param ctx
     * @param phoneNumber 手机号码
     * @param listener
     */
    public void doPort(Context ctx, String phoneNumber,  OkHttpListener listener) {
        super.doPort(ctx);

        String url = PortUrl.getUrl(HttpPortType.GET_CHECK_CODE);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            // Unlike the other ports here, no setGlobalParam call is made, so the bean goes out
            // with whatever default PostUpJsonBean has.
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER,phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The method is void, so the listener is the only way a caller learns the result.
        OkHttpManger.getInstance().doPostJson(ctx, postMsg,listener);
    }
}
