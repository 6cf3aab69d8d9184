/*
 * Requests the cleaning list for one phone number. A GET_CLEAN_LIST bean with the global flag on
 * is built inline and posted through OkHttpManger's doPostJson to the listener. No current-thread
 * variant is offered.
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

public class Port_getCleanList extends BaseDoPort {

    public boolean doPort(Context ctx, String phoneNumber, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;

        String url = PortUrl.getUrl(HttpPortType.GET_CLEAN_LIST);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        // bResult is set once and never changed, so this always returns true.
        return bResult;
    }

}
