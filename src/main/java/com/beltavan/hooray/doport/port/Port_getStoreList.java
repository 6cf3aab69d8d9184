/*
 * Fetches a store list filtered and sorted by the values in a ReqStoreListParamHandler, posting
 * them as JSON to the GET_STORE_LIST URL through OkHttpManger. Both entry points call
 * BaseDoPort.doPort, build the body with getPostMsg and hand it to one of two OkHttpManger post
 * methods. Since status is never changed, each returns true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqStoreListParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getStoreList extends BaseDoPort {
    public boolean doPort(Context context, ReqStoreListParamHandler paramHandler, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

    public boolean doPortInCurrentThread(Context context, ReqStoreListParamHandler paramHandler, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);

        return status;
    }

    /**
     * This builder is public, unlike the private builders in the store detail and signed-bill
     * ports, so a caller can build this body without sending it. The handler must not be null,
     * since only JSONException is caught.
     */
    public PostUpJsonBean getPostMsg(ReqStoreListParamHandler paramHandler) {
        String url = PortUrl.getUrl(HttpPortType.GET_STORE_LIST);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            //添加全局参数
            msg.setGlobalParam(false);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.PRE_STAY_TIME, paramHandler.getPreStayTime());
            msg.addMsg(HttpPortUpMessageType.QUYU_ID, paramHandler.getQuyuId());
            msg.addMsg(HttpPortUpMessageType.SORT_FIELDS, paramHandler.getSortFields());
            msg.addMsg(HttpPortUpMessageType.SORT_TYPE, paramHandler.getSortType());
            msg.addMsg(HttpPortUpMessageType.CITY_ID, paramHandler.getCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }
}
