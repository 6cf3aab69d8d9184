/*
 * Requests a list for one house within a time window. getPostMsg reads the house id and the begin
 * and end times through the ReqPreferentialListParamHandler getters and places them in a bean for
 * GET_PREFERENTIAL_LIST. doPort or doPortInCurrentThread then sends that bean through
 * OkHttpManger, and the result reaches the listener.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqPreferentialListParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 电子红包
 */

public class Port_getPreferentialList extends BaseDoPort {

    public boolean doPort(Context context, ReqPreferentialListParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }


    /**
     * Builds the same bean as doPort and sends it with doPostJsonInCurrentThread.
     */
    public boolean doPortInCurrentThread(Context context, ReqPreferentialListParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postUpJsonBean, listener);

        return true;
    }

    private PostUpJsonBean getPostMsg(ReqPreferentialListParamHandler paramHandler) {
        String url = PortUrl.getUrl(HttpPortType.GET_PREFERENTIAL_LIST);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);
            postUpJsonBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouseID());
            // getBeginTime is sent under the START_TIME key. No check here ensures the begin time
            // comes before the end time, so the caller must supply them in order.
            postUpJsonBean.addMsg(HttpPortUpMessageType.START_TIME, paramHandler.getBeginTime());
            postUpJsonBean.addMsg(HttpPortUpMessageType.END_TIME, paramHandler.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postUpJsonBean;
    }

}
