/*
 * Posts a version check for the app. The request carries a fixed TYPE value and the version read
 * from ClientApplication.version. doPort runs the base step, resolves the CHECK_APP_VERSION URL,
 * fills the bean and passes it with the caller's listener to the shared OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 版本检测接口
 */
public class Port_requestVersion extends BaseDoPort {


    /**
     * Takes no request data from the caller; both body values come from constants or static state.
     */
    public boolean doPort(Context context, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.CHECK_APP_VERSION);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            // TYPE is always the literal string "1" here, not a value passed in.
            upBean.addMsg(HttpPortUpMessageType.TYPE, "1");
            // ClientApplication.version is read at call time, so whatever it holds at that moment
            // is what the server sees.
            upBean.addMsg(HttpPortUpMessageType.APP_VERSION, ClientApplication.version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Returns true regardless of the body build.
        return true;
    }


}
