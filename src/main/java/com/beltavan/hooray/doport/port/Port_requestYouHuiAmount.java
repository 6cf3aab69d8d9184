/*
 * Requests preferential amounts for a list of ids held in a JSONArray. The two public entry points
 * share getPostMsg, which resolves the REQUEST_YOU_HUI_JIN_E URL and puts the array under the JSON
 * key. They differ only in which OkHttpManger post method receives the bean and listener. Each
 * first runs the base-class step for the context.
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 优惠金额请求
 */
public class Port_requestYouHuiAmount extends BaseDoPort {

    /**
     * 根据参数，获取指定id的优惠金额
     */
    public boolean doPort(Context context, JSONArray jsonIDs, OkHttpListener okHttpListener) {
        // The body is built by the shared getPostMsg, so both entry points send identical content.
        super.doPort(context);
        // getPostMsg never returns null; on a JSONException it returns the bean without the JSON
        // key.
        PostUpJsonBean upBean = getPostMsg(jsonIDs);
        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        return true;
    }

    /**
     * 在当前线程中进行请求
     */
    public boolean doPortInCurrentThread(Context context, JSONArray jsonIDs, OkHttpListener okHttpListener) {
        // Also calls super.doPort, so the base step runs on this path too.
        super.doPort(context);
        PostUpJsonBean upBean = getPostMsg(jsonIDs);
        // Only this call differs from doPort: it uses doPostJsonInCurrentThread.
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, upBean, okHttpListener);
        return true;
    }

    /**
     * Builds the request bean shared by both entry points.
     */
    private PostUpJsonBean getPostMsg(JSONArray jsonIDs) {
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_YOU_HUI_JIN_E);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            // The whole JSONArray goes in as one value under the JSON key; jsonIDs is not read or
            // changed here.
            upBean.addMsg(HttpPortUpMessageType.JSON, jsonIDs);
        } catch (JSONException e) {
            // Printed only; the bean is still returned and posted.
            e.printStackTrace();
        }
        return upBean;
    }
}
