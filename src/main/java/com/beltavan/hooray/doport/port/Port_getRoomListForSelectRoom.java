/*
 * Requests the rooms that belong to one room type. The room type id is sent under ROOM_TYPE_ID to
 * the GET_ROOM_LIST_FOR_SELECT_ROOM url with the global-param flag off, through the OkHttpManger
 * singleton.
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

public class Port_getRoomListForSelectRoom extends BaseDoPort {

    public boolean doPort(Context context, String roomTypeId, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_ROOM_LIST_FOR_SELECT_ROOM);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(false);
            postUpJsonBean.addMsg(HttpPortUpMessageType.ROOM_TYPE_ID, roomTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bean is posted even if addMsg threw, in which case it may lack the room type id. The
        // constant true return does not reflect the server's answer, which only the listener
        // receives.
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }
}
