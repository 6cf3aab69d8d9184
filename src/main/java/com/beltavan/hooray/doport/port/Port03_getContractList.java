/*
 * Builds a request for the contract list of one phone number and runs it blocking on the calling
 * thread. The base doPort first shows the wait dialog when a context is given. makePostMsg then
 * fills the JSON body with token, login type and phone number, and OkHttpManger sends it. The
 * listener is called before the method returns.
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
 * 合同列表(按手机号)
 */
public class Port03_getContractList extends BaseDoPort {

    public boolean doPortInCurrentThread(Context context, String phoneNumber, OkHttpListener okHttpListener) {
        super.doPort(context);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, makePostMsg(phoneNumber), okHttpListener);
        // Always true. Transport, HTTP and login failures arrive through the listener's onError
        // instead.
        return true;
    }

    private PostUpJsonBean makePostMsg(String phoneNumber) {
        String url = PortUrl.getUrl(HttpPortType.GET_CONTRACT_LIST);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            // true adds token and loginType. When logged out the token is sent empty and loginType
            // is "0".
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
        } catch (JSONException e) {
            // A JSON error is only printed. The bean is still returned and sent with whatever
            // fields were already put.
            e.printStackTrace();
        }
        return postMsg;
    }
}
