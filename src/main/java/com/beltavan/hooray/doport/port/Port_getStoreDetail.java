/*
 * Requests the detail record for one house item. The id given to either entry point becomes the
 * only local field of a JSON post to the GET_STORE_DETAIL URL, sent through OkHttpManger with
 * results going to the supplied listener. doPort and doPortInCurrentThread both run
 * BaseDoPort.doPort first and share getPostMsg, differing only in the OkHttpManger post method
 * they call, and both always return true.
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

public class Port_getStoreDetail extends BaseDoPort {
    public boolean doPort(Context context, String houseItemId, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(houseItemId);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

    public boolean doPortInCurrentThread(Context context, String houseItemId, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(houseItemId);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);

        return status;
    }

    private PostUpJsonBean getPostMsg(String houseItemId) {
        String url = PortUrl.getUrl(HttpPortType.GET_STORE_DETAIL);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        // If addMsg throws JSONException, the stack trace is printed and the message goes out
        // without the house item id.
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.HOUSE_ITEM_ID, houseItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }
}
