/*
 * Fetches pay types. getPostMsg builds a bean for GET_PAY_TYPE holding a hard-coded MARK string
 * with the global-param flag on. Both doPort and doPortInCurrentThread send that bean to the
 * listener through OkHttpManger.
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

public class Port_getPayType extends BaseDoPort {

    public boolean doPort(Context context, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg();
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }


    /**
     * Sends the same request as doPort; only the manager call, doPostJsonInCurrentThread, differs.
     */
    public boolean doPortInCurrentThread(Context context, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg();
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postUpJsonBean, listener);

        return true;
    }

    private PostUpJsonBean getPostMsg(){
        String url = PortUrl.getUrl(HttpPortType.GET_PAY_TYPE);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            // This MARK constant differs from the one in Port_getFixType, so the two classes send
            // different bodies despite their identical structure.
            postUpJsonBean.addMsg(HttpPortUpMessageType.MARK, "31841886-28ec-45dc-aaec-67c40f7a73fe");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postUpJsonBean;
    }
}
