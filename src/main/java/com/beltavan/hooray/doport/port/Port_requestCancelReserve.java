/*
 * Sends a JSON POST that cancels a reservation, given its id and the phone number. doPort runs the
 * base step, resolves the REQUEST_CANCEL_RESERVE URL, adds the two values and posts the bean
 * through the shared OkHttpManger with the caller's listener.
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
 * 预约取消接口
 */

public class Port_requestCancelReserve extends BaseDoPort {

    /**
     * 根据参数取消该预约
     */
    public boolean doPort(Context context, String id, String phone, OkHttpListener okHttpListener) {
        // Parameters come as id then phone, the reverse of Port_recallReserve.doPort, so callers
        // must not swap them.
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_CANCEL_RESERVE);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            // On a JSONException only the keys added before it are sent; the exception is printed
            // and not rethrown.
            upBean.setGlobalParam(true);
            upBean.addMsg(HttpPortUpMessageType.ID, id);
            upBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Always true, regardless of how the body build went.
        return true;
    }
}
