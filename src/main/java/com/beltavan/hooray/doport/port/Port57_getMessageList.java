/*
 * Posts type, phone, sort, paging and query-time values to the GET_MESSAGE_LIST endpoint. Both
 * public methods call BaseDoPort.doPort and build the body in makePostMsg. They differ only in
 * sending through OkHttpManger.doPostJson or doPostJsonInCurrentThread. Each returns true, and
 * results reach okHttpListener.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqMessageParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port57_getMessageList extends BaseDoPort {
    public boolean doPort(Context context, ReqMessageParamHandler paramHandler, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.GET_MESSAGE_LIST);
        //获取到请求信息
        PostUpJsonBean postMsg = makePostMsg(paramHandler);
        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }

    public boolean doPortInCurrentThread(Context context, ReqMessageParamHandler paramHandler, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取到请求信息
        PostUpJsonBean postMsg = makePostMsg(paramHandler);
        //发送请求
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context,postMsg,okHttpListener);
        return true;
    }

    /**
     * Builds the body with the global-param flag on and seven values from paramHandler, which must
     * be non-null; a NullPointerException from a getter is not caught.
     */
    private PostUpJsonBean makePostMsg(ReqMessageParamHandler paramHandler){
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.GET_MESSAGE_LIST);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // Values are copied exactly as the handler returns them, with no defaults here, so
            // paging and sorting follow whatever the caller set in paramHandler.
            postMsg.addMsg(HttpPortUpMessageType.TYPE,paramHandler.getType());
            postMsg.addMsg(HttpPortUpMessageType.USER_PHONE_NUMBER_,paramHandler.getUserPhone());
            postMsg.addMsg(HttpPortUpMessageType.SORT_FIELDS,paramHandler.getSortFields());
            postMsg.addMsg(HttpPortUpMessageType.SORT_TYPE,paramHandler.getSortType());
            postMsg.addMsg(HttpPortUpMessageType.PAGE_NO,paramHandler.getPageNo());
            postMsg.addMsg(HttpPortUpMessageType.PAGE_SIZE,paramHandler.getPageSize());
            postMsg.addMsg(HttpPortUpMessageType.QUERY_TIME,paramHandler.getQueryTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
