/*
 * Requests the GET_USER_INFO endpoint with a body holding only the global-param flag. doPort and
 * doPortInCurrentThread both call BaseDoPort.doPort and build the same message through
 * makePostMsg. They differ only in sending it with OkHttpManger.doPostJson or
 * doPostJsonInCurrentThread. Each returns true, and the result arrives through okHttpListener.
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

public class Port34_getUserInfo extends BaseDoPort {
    public boolean doPort(Context context, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取到请求信息
        PostUpJsonBean postMsg = makePostMsg();
        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }

    public boolean doPortInCurrentThread(Context context, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取到请求信息
        PostUpJsonBean postMsg = makePostMsg();
        //发送请求
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context,postMsg,okHttpListener);
        return true;
    }

    private PostUpJsonBean  makePostMsg(){
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.GET_USER_INFO);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        // A JSONException from setGlobalParam is only printed; the bare message is still returned
        // and sent.
        try {
            postMsg.setGlobalParam(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
