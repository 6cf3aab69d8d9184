/*
 * Posts a house item id under HOUSE_ITEM_ID to the GET_HOUSE_LIST_FOR_SELECT_ROOM url with the
 * global-param flag off, through the OkHttpManger singleton. It reports only through the listener.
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

public class Port_getHouseListForSelectRoom extends BaseDoPort {

    /**
     * Builds the same body as Port_getHouseList but targets a different url. The constant true
     * return carries no success information.
     */
    public boolean doPort(Context context,String houseItemId, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_HOUSE_LIST_FOR_SELECT_ROOM);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(false);
            postUpJsonBean.addMsg(HttpPortUpMessageType.HOUSE_ITEM_ID, houseItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }
}
