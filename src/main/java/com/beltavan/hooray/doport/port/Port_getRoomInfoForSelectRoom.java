/*
 * Asks for room information for one house. The house id goes under HOUSR_ID in a bean for
 * GET_ROOM_INFO_FOR_SELECT_ROOM, which is posted through OkHttpManger to the listener.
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

public class Port_getRoomInfoForSelectRoom extends BaseDoPort {

    public boolean doPort(Context context, String houseId, OkHttpListener listener) {
        super.doPort(context);

        String url = PortUrl.getUrl(HttpPortType.GET_ROOM_INFO_FOR_SELECT_ROOM);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            // The flag is false here, as in the other select-room ports, whereas the prepaid-order
            // ports pass true.
            postUpJsonBean.setGlobalParam(false);
            postUpJsonBean.addMsg(HttpPortUpMessageType.HOUSR_ID, houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true whether or not the request later succeeds.
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }

}
