/*
 * Fetches the detail of one contract by id. getPostMsg sends the id under the CONTRACT_ID key to
 * the GET_CONTRACT_DETAIL URL, with the global flag on. The two public methods differ only in
 * calling doPostJson or doPostJsonInCurrentThread on OkHttpManger, and each returns true
 * unconditionally.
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

public class Port_getContractDetail extends BaseDoPort {

    public boolean doPort(Context ctx, String id, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(id);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, String id, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(id);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    private PostUpJsonBean getPostMsg(String id) {

        String url = PortUrl.getUrl(HttpPortType.GET_CONTRACT_DETAIL);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // The id is passed through as given, with no check for null or empty. If adding it
            // fails, the trace is printed and the bean is posted without it.
            postMsg.addMsg(HttpPortUpMessageType.CONTRACT_ID, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }

}
