/*
 * Requests a house list for one house item id. The id goes under HOUSE_ITEM_ID in a bean for the
 * GET_HOUSE_LIST url, which is posted through OkHttpManger to the listener.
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
 * 需要局部参数
 */
public class Port_getHouseList extends BaseDoPort {
    public boolean doPort(Context context, String houseItemId, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_HOUSE_LIST);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            // Unlike Port_getHouseDetail and the fix ports, which pass true, this port passes
            // false to setGlobalParam.
            postUpJsonBean.setGlobalParam(false);
            postUpJsonBean.addMsg(HttpPortUpMessageType.HOUSE_ITEM_ID, houseItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bean is posted even if addMsg failed, and true is returned regardless of the
        // server's answer.
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }
}
