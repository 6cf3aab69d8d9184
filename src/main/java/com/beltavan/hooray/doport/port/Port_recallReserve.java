/*
 * Sends one JSON POST that asks the server to recall a reservation, identified by the caller's
 * phone number and an id. doPort first runs the base-class step, then resolves the RECALL_RESERVE
 * URL and fills a PostUpJsonBean with the two values. It hands that bean, with the caller's
 * listener, to the shared OkHttpManger instance.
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
 * 预约撤回接口
 */

public class Port_recallReserve extends BaseDoPort {

    /**
     * 根据参数，撤回预约房间
     */
    public boolean doPort(Context context, String phone, String id, OkHttpListener okHttpListener) {
        // Runs BaseDoPort's step for this context before any URL or body is built.
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.RECALL_RESERVE);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {

            // A JSONException from any call here is only printed, so keys after the failing one
            // are left out, yet the request below is still posted.
            upBean.setGlobalParam(true);
            upBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phone);
            upBean.addMsg(HttpPortUpMessageType.ID, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Always returns true, even when building the body failed, so the result cannot tell a
        // caller that anything went wrong.
        return true;
    }

}
