/*
 * Requests the GET_CONTRACT_URL endpoint for one contract id. Both public methods first call
 * BaseDoPort.doPort and then share makePostMsg. They differ only in whether OkHttpManger sends the
 * message through doPostJson or doPostJsonInCurrentThread. Results reach the caller through
 * okHttpListener, and each method returns true regardless of outcome.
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

public class Port06_getContractURL extends BaseDoPort {
    public boolean doPort(Context context,String id, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取到请求信息
        PostUpJsonBean postMsg = makePostMsg(id);
        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }

    public boolean doPortInCurrentThread(Context context,String id, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取到请求信息
        PostUpJsonBean postMsg = makePostMsg(id);
        //发送请求
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context,postMsg,okHttpListener);
        return true;
    }

    private PostUpJsonBean makePostMsg(String id){
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.GET_CONTRACT_URL);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        // The global-param flag is set before the id is added; a JSONException is only printed, so
        // the message is still returned and sent with whatever was added.
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.CONTRACT_ID, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
