/*
 * Posts a request to the user-info endpoint that carries no body fields beyond the global
 * parameters flag. Both public methods run the base setup, build the request with makePostMsg, and
 * pass the caller's listener to OkHttpManger. doPortInCurrentThread uses the manager's
 * in-current-thread post instead of doPostJson, and both methods always return true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getUserInfo extends BaseDoPort {

    public boolean doPort(Context context,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        PostUpJsonBean up = makePostMsg();
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }

    public boolean doPortInCurrentThread(Context context,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        PostUpJsonBean up = makePostMsg();
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context,up,okHttpListener);
        return isDoPort;
    }

    private PostUpJsonBean makePostMsg() {
        String url = PortUrl.getUrl(HttpPortType.GET_USER_INFO);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            // The global parameters flag is the only thing makePostMsg sets. On JSONException the
            // trace is printed and the request is still returned and posted.
            up.setGlobalParam(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return up;
    }
}
