/*
 * Requests a contract's URL from the server by contract id. Both public methods run the base setup
 * with the context, build the same request through makePostMsg, and hand it to the shared
 * OkHttpManger along with the caller's listener. They differ only in which post method of the
 * manager they call, and both always return true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getContractURL extends BaseDoPort {

    public boolean doPort(Context context, String id,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        PostUpJsonBean up = makePostMsg(id);
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }

    public boolean doPortInCurrentThread(Context context, String id,
                          OkHttpListener okHttpListener){
        // This posts through doPostJsonInCurrentThread instead of doPostJson and still passes
        // okHttpListener.
        super.doPort(context);
        boolean isDoPort  =true;

        PostUpJsonBean up = makePostMsg(id);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context,up,okHttpListener);
        return isDoPort;
    }


    private PostUpJsonBean makePostMsg(String id) {
        String url = PortUrl.getUrl(HttpPortType.GET_CONTRACT_URL);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            up.setGlobalParam(true);

            up.addMsg(HttpPortUpMessageType.CONTRACT_ID,id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return up;
    }
}
