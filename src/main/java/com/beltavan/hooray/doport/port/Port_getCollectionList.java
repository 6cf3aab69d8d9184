/*
 * Fetches the collection list for one phone number. getPostMsg builds a GET_COLLECTION_LIST bean
 * with the global flag on and the number under PHONE_NUMBER. doPort sends it through doPostJson
 * and doPortInCurrentThread through doPostJsonInCurrentThread on the shared OkHttpManger, passing
 * the listener. Both return true whatever the request's result.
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

public class Port_getCollectionList extends BaseDoPort {

    public boolean doPort(Context ctx, String phone, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(phone);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, String phone, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(phone);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    /**
     * The bean is built fresh on each call and shares nothing with other calls. A JSONException
     * still yields a bean that is posted, possibly without the phone number.
     */
    private PostUpJsonBean getPostMsg(String phone) {
        String url = PortUrl.getUrl(HttpPortType.GET_COLLECTION_LIST);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }

}
