/*
 * Posts a phone number under PHONE_NUMBER to the GET_PREORDAIN_LIST url with the global-param flag
 * on, through the shared OkHttpManger. Results reach the caller only through the listener.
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

public class Port_getPreordainList extends BaseDoPort {

    public boolean doPort(Context context, String phoneNumber, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_PREORDAIN_LIST);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            postUpJsonBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds the same body shape as Port_getFixList but for a different url. The bean is sent
        // even after a caught JSONException, and true is returned regardless.
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }

}
