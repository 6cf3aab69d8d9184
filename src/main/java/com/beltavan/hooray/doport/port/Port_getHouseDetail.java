/*
 * Sends a house item id as the ID field to the GET_HOUSE_DETAIL url with the global-param flag on,
 * through the shared OkHttpManger. The reply goes to the listener.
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

public class Port_getHouseDetail extends BaseDoPort {
    public boolean doPort(Context context, String houseItemId, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_HOUSE_DETAIL);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            postUpJsonBean.addMsg(HttpPortUpMessageType.ID, houseItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posting happens even after a caught JSONException, and the method returns true in every
        // case, so callers must read success from the listener.
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }
}
