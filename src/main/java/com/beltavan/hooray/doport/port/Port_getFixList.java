/*
 * Posts a phone number to the GET_FIX url to ask for a fix list, with the global-param flag set to
 * true. The bean is built inline rather than in a helper, and there is no current-thread variant.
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

public class Port_getFixList extends BaseDoPort {

    public boolean doPort(Context context, String phoneNumber, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_FIX);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            postUpJsonBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bean is sent even if addMsg threw, in which case the phone number may be missing
        // from it. True is returned whatever the outcome, which arrives only through the listener.
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }
}
