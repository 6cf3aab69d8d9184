/*
 * Posts a JSON array as the JSON field of one message to the URL PortUrl resolves for
 * REQUEST_YOU_HUI_BILL_DING_JIN_CALLBACK. Each entry point first runs the base doPort with the
 * context. It then builds the message with the getPostMsg overload for its array type and hands
 * it, with the listener, to the shared OkHttpManger. An org.json JSONArray can use doPort or
 * doPortInCurrentThread, while a Gson JsonArray has only doPort.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.google.gson.JsonArray;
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
 * 优惠列表的定金回调
 * Port_requestYouHuiBillDingjinCallBack
 *
 *
 */
public class Port_requestYouHuiBillDingjinCallBack extends BaseDoPort {
    /**
     * Returns true unconditionally, so the result never reports whether building or posting
     * succeeded.
     */
    public boolean doPort(Context context, JSONArray jsonArray, OkHttpListener okHttpListener) {
        super.doPort(context);
        PostUpJsonBean postMsg = getPostMsg(jsonArray);
        OkHttpManger.getInstance().doPostJson(context, postMsg, okHttpListener);
        return true;
    }
    /**
     * Gson overload with the same endpoint and key, built by the JsonArray version of getPostMsg.
     */
    public boolean doPort(Context context, JsonArray jsonArray, OkHttpListener okHttpListener) {
        super.doPort(context);
        PostUpJsonBean postMsg = getPostMsg(jsonArray);
        OkHttpManger.getInstance().doPostJson(context, postMsg, okHttpListener);
        return true;
    }
    /**
     * Builds the same message but sends it through doPostJsonInCurrentThread instead of
     * doPostJson.
     */
    public boolean doPortInCurrentThread(Context context, JSONArray jsonArray, OkHttpListener okHttpListener) {
        super.doPort(context);
        PostUpJsonBean postMsg = getPostMsg(jsonArray);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postMsg, okHttpListener);
        return true;
    }
    private PostUpJsonBean getPostMsg(JSONArray jsonArray) {
        String url = PortUrl.getUrl(HttpPortType.REQUEST_YOU_HUI_BILL_DING_JIN_CALLBACK);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.JSON, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
    private PostUpJsonBean getPostMsg(JsonArray jsonArray) {
        String url = PortUrl.getUrl(HttpPortType.REQUEST_YOU_HUI_BILL_DING_JIN_CALLBACK);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.JSON, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
