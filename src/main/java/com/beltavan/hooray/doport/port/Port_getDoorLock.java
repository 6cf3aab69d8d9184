/*
 * Requests door-lock data for one house. A GET_DOOR_LOCK bean with the global flag and the house
 * id is built inline and posted through OkHttpManger's doPostJson to the listener.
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

public class Port_getDoorLock extends BaseDoPort {

    public boolean doPort(Context ctx, String houseID, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;

        String url = PortUrl.getUrl(HttpPortType.GET_DOOR_LOCK);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID, houseID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        // The returned value is always true; the outcome of the post arrives only through the
        // listener.
        return bResult;
    }

}
