/*
 * Fetches the city list with a parameterless POST to the GET_CITY_LIST URL. getPostMsg builds the
 * bean, and doPort or doPortInCurrentThread sends it through OkHttpManger's doPostJson or
 * doPostJsonInCurrentThread with the caller's listener. Both always return true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getCityList extends BaseDoPort {

    public boolean doPort(Context ctx, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg();
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg();
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    private PostUpJsonBean getPostMsg() {

        String url = PortUrl.getUrl(HttpPortType.GET_CITY_LIST);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            // This is the only port here that passes false to setGlobalParam, and no other fields
            // are added, so the request carries no caller data.
            postMsg.setGlobalParam(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }

}
