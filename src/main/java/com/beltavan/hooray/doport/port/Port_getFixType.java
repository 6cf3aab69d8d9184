/*
 * Fetches fix types. getPostMsg builds a POST bean for the GET_FIX_TYPE url that carries a fixed
 * MARK string and no caller data. doPort or doPortInCurrentThread then sends it through the
 * OkHttpManger singleton to the given listener.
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

public class Port_getFixType extends BaseDoPort {

    public boolean doPort(Context context, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg();
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }


    /**
     * Differs from doPort only in calling doPostJsonInCurrentThread.
     */
    public boolean doPortInCurrentThread(Context context, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg();
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postUpJsonBean, listener);

        return true;
    }


    private PostUpJsonBean getPostMsg() {
        String url = PortUrl.getUrl(HttpPortType.GET_FIX_TYPE);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            // The MARK value is a hard-coded constant, so every request from this class carries
            // the same body, with no input from the caller.
            postUpJsonBean.addMsg(HttpPortUpMessageType.MARK, "0dc1fd1a-2991-4f43-8497-a144b644b3f0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postUpJsonBean;
    }
}
