/*
 * Posts a suggestion to the REQUEST_SUGGESTIONS endpoint. doPort runs BaseDoPort.doPort and copies
 * six fields from ReqSuggestParamHandler into a PostUpJsonBean with the global-param flag on. It
 * then passes the message to OkHttpManger.doPostJson; the reply reaches okHttpListener, and the
 * method returns true in every case.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqSuggestParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port21_requestSuggest extends BaseDoPort {
    public boolean doPort(Context context,ReqSuggestParamHandler paramHandler, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.REQUEST_SUGGESTIONS);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // paramHandler must be non-null: a null throws NullPointerException here, which the
            // JSONException catch below does not handle.
            postMsg.addMsg(HttpPortUpMessageType.CUSTOMER,paramHandler.getCustomer());
            postMsg.addMsg(HttpPortUpMessageType.CUSTOMER_CALLS,paramHandler.getCustomerCalls());
            postMsg.addMsg(HttpPortUpMessageType.CONTRACT_NUMBER,paramHandler.getContractNumber());
            postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID,paramHandler.getHouseID());
            postMsg.addMsg(HttpPortUpMessageType.REPAIR_CONTENT,paramHandler.getRepairContent());
            postMsg.addMsg(HttpPortUpMessageType.TITLE,paramHandler.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }
}
