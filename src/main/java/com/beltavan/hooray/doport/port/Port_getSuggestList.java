/*
 * Posts a phone number to the GET_SUGGEST_LIST URL to get suggestions. The JSON body is built
 * inline in doPort rather than in a separate builder and is sent only through
 * OkHttpManger.doPostJson, as the class offers no current-thread entry point.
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
 * 根据电话号码获取建议接口
 */
public class Port_getSuggestList extends BaseDoPort {

    public boolean doPort(Context context, String phoneNumber, OkHttpListener mListener) {
        super.doPort(context);

        // status is never changed, so doPort returns true even when the JSON build or the post
        // fails.
        boolean status = true;

        String url = PortUrl.getUrl(HttpPortType.GET_SUGGEST_LIST);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.CUSTOMER_CALLS, phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }
}
